/*
 * A scanned block together with its tile entity's saved tag, as an airship carries it.
 */
package project.studio.manametalmod.airship;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class AirshipBlockData extends AirshipScannedBlock {
	private final NBTTagCompound tileData;

	public AirshipBlockData(int localX, int localY, int localZ, Block block, int metadata, NBTTagCompound tileData) {
		// The tile flag is derived from the tag, so hasTileEntity() and hasTileData() always
		// agree.
		super(localX, localY, localZ, block, metadata, tileData != null);
		this.tileData = tileData;
	}

	public boolean hasTileData() {
		return tileData != null;
	}

	public NBTTagCompound copyTileData() {
		// Returns a fresh copy, so callers may change it without altering the stored tag.
		return tileData == null ? null : (NBTTagCompound) tileData.func_74737_b();
	}
}
