/*
 * Assembly spawns this entity and docking turns it back into blocks, both through the assembly
 * manager. A plain right-click tries to dock it where it stands; a sneaking right-click releases
 * the brake and asks for auto-docking, which the next server tick performs once before engaging
 * the brake again. The id, owner, facing, brake, auto-dock flag and structure are saved with the
 * entity, and the id keys the persistence records.
 */
package project.studio.manametalmod.airship;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

/**
 * A flying airship carrying the blocks of its structure. Its position is that of the origin
 * block, where the core stood.
 */
public class EntityAirship extends Entity {
	/**
	 * How far, in blocks, auto-docking looks for a clear spot.
	 */
	private static final int AUTO_DOCK_RADIUS = 8;
	/**
	 * Random for each new entity, then replaced by the saved id when loaded.
	 */
	private UUID airshipId = UUID.randomUUID();
	private String owner = "";
	private String ownerUuid = "";
	private int forwardDirection;
	private AirshipStructure structure;
	private boolean brakeEngaged = true;
	private boolean autoDocking;

	public EntityAirship(World world) {
		super(world);
	}

	@Override
	protected void func_70088_a() {
	}

	public void setOwner(String owner, String ownerUuid) {
		this.owner = owner;
		this.ownerUuid = ownerUuid;
	}

	public void setForwardDirection(int forwardDirection) {
		// Masked to 0..3: -1 becomes 3 and 5 becomes 1.
		this.forwardDirection = forwardDirection & 3;
	}

	public void setStructure(AirshipStructure structure) {
		this.structure = structure;
	}

	public void setAirshipPose(double x, double y, double z, float yaw) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		// Writes the position and yaw fields directly; the dock checks read them, so for example
		// yaw 90 is refused as rotated.
		field_70177_z = yaw;
	}

	public float getCollisionYaw() {
		return field_70177_z;
	}

	public UUID getAirshipId() {
		return airshipId;
	}

	public boolean canPilot(EntityPlayer player) {
		return TileEntityAirshipConstructionCore.isOwner(owner, ownerUuid, player);
	}

	public boolean isBrakeEngaged() {
		return brakeEngaged;
	}

	public boolean isAutoDocking() {
		return autoDocking;
	}

	public AirshipStructure getStructure() {
		return structure;
	}

	public AirshipStructure getPersistentStructure() {
		return structure;
	}

	@Override
	public boolean func_130002_c(EntityPlayer player) {
		if(field_70170_p.field_72995_K) {
			return true;
		}
		// Sneaking only flags the auto-dock; the move happens on the next tick.
		if(player.func_70093_af()) {
			brakeEngaged = false;
			autoDocking = true;
			return true;
		}
		AirshipAssemblyResult result = AirshipAssemblyManager.disassemble(this, player);
		player.func_145747_a(new ChatComponentText("Airship dock: " + result.describe()));
		return true;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if(field_70170_p.field_72995_K || !autoDocking) {
			return;
		}
		// Searches up to AUTO_DOCK_RADIUS blocks away; a found spot is taken with the yaw reset to
		// 0.
		AirshipDockingTarget target = AirshipAssemblyManager.findDockingTarget(this, AUTO_DOCK_RADIUS);
		if(target != null) {
			setAirshipPose(target.x, target.y, target.z, 0.0F);
		}
		// One attempt per request: the brake goes back on and the flag is cleared even when no
		// spot was found.
		brakeEngaged = true;
		autoDocking = false;
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag) {
		if(tag.func_74764_b("airshipId")) {
			// Data without an id keeps the random one.
			airshipId = UUID.fromString(tag.func_74779_i("airshipId"));
		}
		setOwner(tag.func_74779_i("owner"), tag.func_74779_i("ownerUuid"));
		setForwardDirection(tag.func_74762_e("forward"));
		brakeEngaged = tag.func_74767_n("brake");
		autoDocking = tag.func_74767_n("autoDocking");
		// A missing structure tag reads as an empty structure; a block name that no longer
		// resolves gives null.
		structure = AirshipStructure.readFromNBT(tag.func_74775_l("structure"));
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag) {
		tag.func_74778_a("airshipId", airshipId.toString());
		tag.func_74778_a("owner", owner);
		tag.func_74778_a("ownerUuid", ownerUuid);
		tag.func_74768_a("forward", forwardDirection);
		tag.func_74757_a("brake", brakeEngaged);
		tag.func_74757_a("autoDocking", autoDocking);
		if(structure != null) {
			NBTTagCompound structureTag = new NBTTagCompound();
			structure.writeToNBT(structureTag);
			tag.func_74782_a("structure", structureTag);
		}
	}
}
