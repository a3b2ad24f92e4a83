/*
 * The owner is set at placement and saved with the tile. It decides who may edit the core, and the
 * same isOwner rule decides who may pilot the resulting airship. Every core shares one build box
 * of -8..8 on each axis around itself.
 */
package project.studio.manametalmod.airship;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * The construction core: who owns the airship built around it, and which way it faces.
 */
public class TileEntityAirshipConstructionCore extends TileEntity {
	private static final AirshipBuildBounds BUILD_BOUNDS = new AirshipBuildBounds(-8, -8, -8, 8, 8, 8);
	private String owner = "";
	private String ownerUuid = "";
	private int facing;

	public String getOwner() {
		return owner;
	}

	public String getOwnerUuid() {
		return ownerUuid;
	}

	public int getFacing() {
		return facing;
	}

	public void setOwner(String owner, String ownerUuid) {
		this.owner = owner;
		this.ownerUuid = ownerUuid;
	}

	public void setFacing(int facing) {
		// Masked to 0..3, so any stored int maps to a quarter turn.
		this.facing = facing & 3;
	}

	public boolean canEdit(EntityPlayer player) {
		return isOwner(owner, ownerUuid, player);
	}

	/**
	 * Anyone may use what has no owner. A stored UUID must match; without one the name must.
	 */
	static boolean isOwner(String owner, String ownerUuid, EntityPlayer player) {
		// With a UUID stored, the name is ignored: a renamed owner still matches, and another
		// player using that name does not.
		if(ownerUuid.length() > 0) {
			UUID uuid = player.func_110124_au();
			return uuid != null && ownerUuid.equals(uuid.toString());
		}
		// An empty name means unowned, so any player passes.
		return owner.length() == 0 || owner.equals(player.func_70005_c_());
	}

	public AirshipBuildBounds getBuildBounds() {
		return BUILD_BOUNDS;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		setOwner(tag.func_74779_i("owner"), tag.func_74779_i("ownerUuid"));
		setFacing(tag.func_74762_e("facing"));
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		tag.func_74778_a("owner", owner);
		tag.func_74778_a("ownerUuid", ownerUuid);
		tag.func_74768_a("facing", facing);
	}
}
