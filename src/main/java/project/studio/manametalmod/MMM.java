/*
 * Mod entry point: pre-initialization records whether FTBU is loaded and then registers the
 * airship blocks, tile entity and entity.
 */
package project.studio.manametalmod;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import project.studio.manametalmod.airship.AirshipCore;

@Mod(modid = MMM.MODID)
public class MMM {
	public static final String MODID = "mmm";
	@Mod.Instance
	public static MMM instance;
	/**
	 * Set in preInit. The tests overwrite it, and with it true, a denied break event refuses a
	 * scan.
	 */
	public static boolean isFTBU;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		isFTBU = Loader.isModLoaded("FTBU");
		AirshipCore.init();
	}
}
