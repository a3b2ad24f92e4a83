// Stand-in for the host: FML's mod loader; loadMod starts a mod as FML would.
package cpw.mods.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

/**
 * Fills static instance fields and sends only pre-initialization, whereas FML also sends its later
 * lifecycle events.
 */
public class Loader {
	private static final Set<String> loaded = new HashSet<String>();

	public static boolean isModLoaded(String modid) {
		return loaded.contains(modid);
	}

	public static void loadMod(Object mod) throws Exception {
		loaded.add(mod.getClass().getAnnotation(Mod.class).modid());
		for(Field field : mod.getClass().getFields()) {
			if(field.isAnnotationPresent(Mod.Instance.class)) {
				field.set(null, mod);
			}
		}
		for(Method method : mod.getClass().getMethods()) {
			if(method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == FMLPreInitializationEvent.class) {
				method.invoke(mod, new FMLPreInitializationEvent());
			}
		}
	}
}
