/*
 * Block rules for a scan, with a 4096-block ceiling.
 */
package project.studio.manametalmod.airship;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public final class AirshipScanRules {
	private static final int MAX_BLOCKS = 4096;

	private AirshipScanRules() {
	}

	public static int getMaxBlocks() {
		return MAX_BLOCKS;
	}

	public static boolean isUnbreakable(World world, int x, int y, int z, Block block) {
		// Negative hardness marks a block that cannot be broken, as with bedrock.
		return block.func_149712_f(world, x, y, z) < 0.0F;
	}

	public static boolean isBlockAllowed(Block block) {
		Material material = block.func_149688_o();
		// Liquids such as water are refused, and so is one further material.
		return !material.func_76224_d() && material != Material.field_151567_E;
	}
}
