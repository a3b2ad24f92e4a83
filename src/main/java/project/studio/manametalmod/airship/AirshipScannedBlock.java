/*
 * One block found by a scan: its offset from the core, its block and metadata, and whether a tile
 * entity stood there for capture to read later from the world.
 */
package project.studio.manametalmod.airship;

import net.minecraft.block.Block;

public class AirshipScannedBlock {
	private final int localX;
	private final int localY;
	private final int localZ;
	private final Block block;
	private final int metadata;
	/**
	 * Only a flag; the tile's data is read at capture time and then held by AirshipBlockData.
	 */
	private final boolean hasTileEntity;

	public AirshipScannedBlock(int localX, int localY, int localZ, Block block, int metadata, boolean hasTileEntity) {
		this.localX = localX;
		this.localY = localY;
		this.localZ = localZ;
		this.block = block;
		this.metadata = metadata;
		this.hasTileEntity = hasTileEntity;
	}

	public int getLocalX() {
		return localX;
	}

	public int getLocalY() {
		return localY;
	}

	public int getLocalZ() {
		return localZ;
	}

	public Block getBlock() {
		return block;
	}

	public int getMetadata() {
		return metadata;
	}

	public boolean hasTileEntity() {
		return hasTileEntity;
	}
}
