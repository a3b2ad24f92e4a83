package project.studio.manametalmod.api.addon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

/**
 * Asks the land claim mods, FTBU among them, through Forge's break event.
 */
public final class FTBCore {
	private FTBCore() {
	}

	public static boolean canbreakBlock(int x, int y, int z, EntityPlayer player) {
		World world = player.field_70170_p;
		return !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(x, y, z, world, world.func_147439_a(x, y, z), world.func_72805_g(x, y, z), player));
	}
}
