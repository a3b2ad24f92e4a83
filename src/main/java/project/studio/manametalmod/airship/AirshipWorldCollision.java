package project.studio.manametalmod.airship;

import java.util.List;

import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public final class AirshipWorldCollision {
	private AirshipWorldCollision() {
	}

	/**
	 * The yaw is rounded to quarter turns. Every block must lie within world height at a loaded
	 * position whose block does not block movement.
	 */
	public static boolean canOccupy(EntityAirship airship, int originX, int originY, int originZ, float yaw) {
		World world = airship.field_70170_p;
		int turns = MathHelper.func_76128_c(yaw / 90.0F + 0.5D) & 3;
		List<AirshipBlockData> blocks = airship.getStructure().getBlocks();
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int localX = data.getLocalX();
			int localZ = data.getLocalZ();
			for(int turn = 0; turn < turns; turn++) {
				int oldX = localX;
				localX = -localZ;
				localZ = oldX;
			}
			int x = originX + localX;
			int y = originY + data.getLocalY();
			int z = originZ + localZ;
			if(y < 0 || y >= world.func_72800_K() || !world.func_72899_e(x, y, z)
					|| world.func_147439_a(x, y, z).func_149688_o().func_76230_c()) {
				return false;
			}
		}
		return true;
	}
}
