/*
 * init() must run once from the mod's pre-initialization, after the mod instance is injected,
 * because the entity registration passes that instance; until then the block fields are null.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import project.studio.manametalmod.MMM;

/**
 * Creates and registers the airship blocks, the core's tile entity and the airship entity.
 */
public final class AirshipCore {
	public static Block helm;
	public static Block brake;
	public static Block cannon;
	public static Block constructionCore;

	private AirshipCore() {
	}

	public static void init() {
		helm = part("airshipHelm");
		brake = part("airshipBrake");
		cannon = part("airshipCannon");
		constructionCore = GameRegistry.registerBlock(new BlockAirshipConstructionCore(), "airshipConstructionCore");
		GameRegistry.registerTileEntity(TileEntityAirshipConstructionCore.class, "airshipConstructionCore");
		// Mod entity id 0, tracked within 64 blocks, updated every tick, with velocity updates
		// sent.
		EntityRegistry.registerModEntity(EntityAirship.class, "airship", 0, MMM.instance, 64, 1, true);
	}

	private static Block part(String name) {
		// An empty anonymous subclass is needed because Block's constructor is not public; each
		// part gets hardness 2 and an unlocalized name equal to its registry name.
		return GameRegistry.registerBlock(new Block(Material.field_151575_d) {
		}.func_149711_c(2.0F).func_149663_c(name), name);
	}
}
