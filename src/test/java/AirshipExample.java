/*
 * Runs the airship flow by hand: it loads the mod, has a player place a core at 0,64,0, builds a
 * 3x3 plank floor below with a helm to the east and a brake to the west, and prints the area
 * before assembly, after the core right-click, and after the airship right-click plus one entity
 * update.
 */
import cpw.mods.fml.common.Loader;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import project.studio.manametalmod.MMM;
import project.studio.manametalmod.airship.AirshipCore;

/**
 * Plays the host: starts the mod, has a player build a small airship, assemble it and dock it.
 */
public class AirshipExample {
	public static void main(String[] args) throws Exception {
		Loader.loadMod(new MMM());
		World world = new World();
		EntityPlayer player = new EntityPlayer(world, "Steve");
		world.func_147465_d(0, 64, 0, AirshipCore.constructionCore, 0, 3);
		// Calls the placement hook by hand so the core records the player as owner; no item stack
		// is needed.
		AirshipCore.constructionCore.func_149689_a(world, 0, 64, 0, player, null);
		for(int x = -1; x <= 1; x++) {
			for(int z = -1; z <= 1; z++) {
				world.func_147465_d(x, 63, z, Blocks.field_150344_f, 0, 3);
			}
		}
		world.func_147465_d(1, 64, 0, AirshipCore.helm, 0, 3);
		world.func_147465_d(-1, 64, 0, AirshipCore.brake, 0, 3);
		print(world);
		AirshipCore.constructionCore.func_149727_a(world, 0, 64, 0, player, 1, 0.5F, 0.5F, 0.5F);
		print(world);
		// After assembly, the airship is the only entity in the list.
		world.field_72996_f.get(0).func_130002_c(player);
		// One entity update pass, which drops the docked airship from the entity list.
		world.func_72939_s();
		print(world);
	}

	private static void print(World world) {
		String text = "World:";
		for(int y = 63; y <= 64; y++) {
			for(int x = -1; x <= 1; x++) {
				for(int z = -1; z <= 1; z++) {
					Block block = world.func_147439_a(x, y, z);
					if(block != Blocks.field_150350_a) {
						// Lists each non-air block in the 3x3x2 area by registry name and
						// position.
						text += " " + Block.field_149771_c.func_148750_c(block) + "@" + x + "," + y + "," + z;
					}
				}
			}
		}
		for(Entity entity : world.field_72996_f) {
			text += " | airship at " + entity.field_70165_t + ", " + entity.field_70163_u + ", " + entity.field_70161_v;
		}
		System.out.println(text);
	}
}
