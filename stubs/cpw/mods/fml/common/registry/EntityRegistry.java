// Stand-in for the host: FML's entity registration, with no entity tracker to register with.
package cpw.mods.fml.common.registry;

import net.minecraft.entity.Entity;

public class EntityRegistry {
	public static void registerModEntity(Class<? extends Entity> type, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
	}
}
