// Stand-in for the host: FML's block and tile entity registration.
package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
	public static Block registerBlock(Block block, String name) {
		Block.field_149771_c.func_82595_a(name, block);
		return block;
	}

	public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
		TileEntity.func_145826_a(type, id);
	}
}
