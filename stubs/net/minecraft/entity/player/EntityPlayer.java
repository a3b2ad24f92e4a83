// Stand-in for the host: Minecraft's player, with an offline UUID and chat printed to standard output.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

/**
 * The held item is always null, and edit checks return allowEdit alone, ignoring the item that
 * Minecraft also consults.
 */
public class EntityPlayer extends EntityLivingBase {
	private final String name;
	public boolean allowEdit = true;

	public EntityPlayer(World world, String name) {
		super(world);
		this.name = name;
		field_96093_i = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String func_70005_c_() {
		return name;
	}

	public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack) {
		return allowEdit;
	}

	public ItemStack func_71045_bC() {
		return null;
	}

	public void func_145747_a(IChatComponent message) {
		System.out.println(message.func_150260_c());
	}

	protected void func_70088_a() {
	}

	protected void func_70037_a(NBTTagCompound tag) {
	}

	protected void func_70014_b(NBTTagCompound tag) {
	}
}
