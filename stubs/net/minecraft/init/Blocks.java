// Stand-in for the host: Minecraft's vanilla blocks, as far as this project uses them.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * Only five blocks exist, as plain Block instances registered by name without numeric ids.
 */
public class Blocks {
	public static final Block field_150350_a = add("air", Material.field_151579_a, 0.0F);
	public static final Block field_150357_h = add("bedrock", Material.field_151576_e, -1.0F);
	public static final Block field_150348_b = add("stone", Material.field_151576_e, 1.5F);
	public static final Block field_150344_f = add("planks", Material.field_151575_d, 2.0F);
	public static final Block field_150355_j = add("water", Material.field_151586_h, 100.0F);

	private static Block add(String name, Material material, float hardness) {
		Block block = new Block(material) {
		}.func_149711_c(hardness).func_149663_c(name);
		Block.field_149771_c.func_82595_a(name, block);
		return block;
	}
}
