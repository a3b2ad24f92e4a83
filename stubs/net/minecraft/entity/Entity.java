// Stand-in for the host: Minecraft's entity.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * The tick hook is empty here, whereas Minecraft's entity runs movement and other logic on each
 * tick.
 */
public abstract class Entity {
	public World field_70170_p;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public float field_70177_z;
	public boolean field_70128_L;
	protected UUID field_96093_i = UUID.randomUUID();
	private boolean sneaking;

	public Entity(World world) {
		field_70170_p = world;
		func_70088_a();
	}

	public UUID func_110124_au() {
		return field_96093_i;
	}

	public void func_70106_y() {
		field_70128_L = true;
	}

	public void func_70071_h_() {
	}

	public boolean func_130002_c(EntityPlayer player) {
		return false;
	}

	public boolean func_70093_af() {
		return sneaking;
	}

	public void func_70095_a(boolean sneaking) {
		this.sneaking = sneaking;
	}

	protected abstract void func_70088_a();

	protected abstract void func_70037_a(NBTTagCompound tag);

	protected abstract void func_70014_b(NBTTagCompound tag);
}
