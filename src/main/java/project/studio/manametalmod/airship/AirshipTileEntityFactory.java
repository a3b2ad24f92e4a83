/*
 * Checks whether a tile entity can be saved and rebuilt, and rebuilds one from captured data at a
 * new position.
 */
package project.studio.manametalmod.airship;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public final class AirshipTileEntityFactory {
	private AirshipTileEntityFactory() {
	}

	/**
	 * A tile entity can be captured when it saves with an id that can recreate it.
	 */
	public static boolean canCapture(TileEntity tile) {
		if(tile == null) {
			// No tile entity means there is nothing to capture.
			return true;
		}
		NBTTagCompound tag = new NBTTagCompound();
		try {
			tile.func_145841_b(tag);
		} catch(RuntimeException e) {
			// A tile that throws while saving cannot be carried.
			return false;
		}
		return tag.func_74764_b("id");
	}

	public static TileEntity create(World world, AirshipBlockData data, int x, int y, int z) {
		NBTTagCompound tag = data.copyTileData();
		if(tag == null) {
			return null;
		}
		// The copied tag gets the new position before loading, so the tile is rebuilt where its
		// block is placed.
		tag.func_74768_a("x", x);
		tag.func_74768_a("y", y);
		tag.func_74768_a("z", z);
		return TileEntity.func_145827_c(tag);
	}
}
