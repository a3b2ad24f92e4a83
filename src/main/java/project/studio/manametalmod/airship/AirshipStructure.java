/*
 * A structure is built either by capture(), which turns a successful scan into blocks with copied
 * tile data, or by readFromNBT(), the inverse of writeToNBT(). Both pass their list to the
 * constructor, which stores it as given and derives the bounding box once. An airship entity holds
 * one structure and saves it with its own data.
 */
package project.studio.manametalmod.airship;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The blocks an airship carries, at their offsets from its origin, the core at (0,0,0).
 */
public final class AirshipStructure {
	private final List<AirshipBlockData> blocks;
	private final AirshipBuildBounds bounds;

	private AirshipStructure(List<AirshipBlockData> blocks) {
		this.blocks = blocks;
		// Bounds start at 0, so the origin is always inside, even for an empty list; core, planks
		// at (0,-1,0), helm at (1,0,0) and brake at (-1,0,0) give x -1..1, y -1..0, z 0..0.
		int minX = 0, minY = 0, minZ = 0, maxX = 0, maxY = 0, maxZ = 0;
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			minX = Math.min(minX, data.getLocalX());
			minY = Math.min(minY, data.getLocalY());
			minZ = Math.min(minZ, data.getLocalZ());
			maxX = Math.max(maxX, data.getLocalX());
			maxY = Math.max(maxY, data.getLocalY());
			maxZ = Math.max(maxZ, data.getLocalZ());
		}
		bounds = new AirshipBuildBounds(minX, minY, minZ, maxX, maxY, maxZ);
	}

	/**
	 * Null when the scan failed or a scanned tile entity is gone.
	 */
	public static AirshipStructure capture(World world, TileEntityAirshipConstructionCore core, AirshipScanResult scan) {
		if(scan == null || !scan.isSuccess()) {
			return null;
		}
		List<AirshipScannedBlock> scanned = scan.getBlocks();
		List<AirshipBlockData> blocks = new ArrayList<AirshipBlockData>(scanned.size());
		for(int i = 0; i < scanned.size(); i++) {
			AirshipScannedBlock block = scanned.get(i);
			NBTTagCompound tileData = null;
			if(block.hasTileEntity()) {
				// Scan offsets are relative to the core, so the world position is the core
				// position plus the offset.
				TileEntity tile = world.func_147438_o(core.field_145851_c + block.getLocalX(), core.field_145848_d + block.getLocalY(), core.field_145849_e + block.getLocalZ());
				if(tile == null) {
					// A flagged tile entity that has vanished since the scan fails the whole
					// capture.
					return null;
				}
				tileData = new NBTTagCompound();
				// The tile writes its full state, id included, into a new tag owned by the
				// structure.
				tile.func_145841_b(tileData);
			}
			// Order follows the scan; the tests find the core first.
			blocks.add(new AirshipBlockData(block.getLocalX(), block.getLocalY(), block.getLocalZ(), block.getBlock(), block.getMetadata(), tileData));
		}
		return new AirshipStructure(blocks);
	}

	public List<AirshipBlockData> getBlocks() {
		return blocks;
	}

	public int getBlockCount() {
		return blocks.size();
	}

	public AirshipBuildBounds getBounds() {
		return bounds;
	}

	/**
	 * Blocks with at least one face neighbour that is not part of the structure.
	 */
	public List<AirshipBlockData> getSurfaceBlocks() {
		// Lists from Arrays.asList compare by element, so each key stands for one x, y, z.
		Set<List<Integer>> occupied = new HashSet<List<Integer>>();
		for(int i = 0; i < blocks.size(); i++) {
			occupied.add(Arrays.asList(blocks.get(i).getLocalX(), blocks.get(i).getLocalY(), blocks.get(i).getLocalZ()));
		}
		List<AirshipBlockData> surface = new ArrayList<AirshipBlockData>();
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int x = data.getLocalX();
			int y = data.getLocalY();
			int z = data.getLocalZ();
			for(int side = 0; side < 6; side++) {
				// Checks the six neighbours from the scanner's offset tables; the break adds a
				// block only once, however many of its sides are open.
				if(!occupied.contains(Arrays.asList(x + AirshipBlockScanner.OFFSET_X[side], y + AirshipBlockScanner.OFFSET_Y[side], z + AirshipBlockScanner.OFFSET_Z[side]))) {
					surface.add(data);
					break;
				}
			}
		}
		return surface;
	}

	public void writeToNBT(NBTTagCompound tag) {
		NBTTagList list = new NBTTagList();
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			NBTTagCompound entry = new NBTTagCompound();
			entry.func_74768_a("x", data.getLocalX());
			entry.func_74768_a("y", data.getLocalY());
			entry.func_74768_a("z", data.getLocalZ());
			// Blocks are stored by registry name, not by numeric id.
			entry.func_74778_a("block", Block.field_149771_c.func_148750_c(data.getBlock()));
			entry.func_74768_a("meta", data.getMetadata());
			if(data.hasTileData()) {
				entry.func_74782_a("tile", data.copyTileData());
			}
			list.func_74742_a(entry);
		}
		tag.func_74782_a("blocks", list);
	}

	public static AirshipStructure readFromNBT(NBTTagCompound tag) {
		NBTTagList list = tag.func_150295_c("blocks", 10);
		List<AirshipBlockData> blocks = new ArrayList<AirshipBlockData>(list.func_74745_c());
		for(int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound entry = list.func_150305_b(i);
			Block block = (Block) Block.field_149771_c.func_82594_a(entry.func_74779_i("block"));
			// A name that no longer resolves to a block makes the whole read fail with null.
			if(block == null) {
				return null;
			}
			// The stored tile tag is used as is; AirshipBlockData hands out copies on each read.
			NBTTagCompound tileData = entry.func_74764_b("tile") ? entry.func_74775_l("tile") : null;
			blocks.add(new AirshipBlockData(entry.func_74762_e("x"), entry.func_74762_e("y"), entry.func_74762_e("z"), block, entry.func_74762_e("meta"), tileData));
		}
		return new AirshipStructure(blocks);
	}
}
