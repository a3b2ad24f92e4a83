/*
 * Size check for a captured structure: at most 4096 blocks and 256 blocks with tile data, both
 * limits inclusive, so 4096 blocks pass and 4097 fail.
 */
package project.studio.manametalmod.airship;

import java.util.List;

public final class AirshipPersistenceLimits {
	private static final int MAX_BLOCKS = 4096;
	private static final int MAX_TILE_ENTITIES = 256;

	private AirshipPersistenceLimits() {
	}

	public static boolean isStructureAllowed(AirshipStructure structure) {
		List<AirshipBlockData> blocks = structure.getBlocks();
		int tileEntities = 0;
		for(int i = 0; i < blocks.size(); i++) {
			if(blocks.get(i).hasTileData()) {
				tileEntities++;
			}
		}
		return blocks.size() <= MAX_BLOCKS && tileEntities <= MAX_TILE_ENTITIES;
	}
}
