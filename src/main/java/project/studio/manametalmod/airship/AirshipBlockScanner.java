/*
 * Collects the blocks that make up an airship by a breadth-first flood fill from the construction
 * core over face-connected non-air blocks inside the core's build bounds. Each block found must
 * pass, in order, the player's edit permission, the unbreakable check, the block allow rule, a
 * present tile entity when the block needs one, the single-core rule and tile capture support. The
 * fill also counts tile entities and cannons and records whether a helm and a brake were found;
 * the first failing rule ends the scan with its position and block or class name. The collected
 * list, in fill order, and the tile entity count form the success result.
 */
package project.studio.manametalmod.airship;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.api.addon.FTBCore;

public final class AirshipBlockScanner {
	/**
	 * The six face neighbors: +X, -X, +Y, -Y, +Z, -Z, read together by index.
	 */
	static final int[] OFFSET_X = {1, -1, 0, 0, 0, 0};
	static final int[] OFFSET_Y = {0, 0, 1, -1, 0, 0};
	static final int[] OFFSET_Z = {0, 0, 0, 0, 1, -1};

	private AirshipBlockScanner() {
	}

	public static AirshipScanResult scan(World world, TileEntityAirshipConstructionCore core, EntityPlayer player) {
		if(world == null || core == null || player == null || world.field_72995_K
				|| core.func_145831_w() != world || player.field_70170_p != world) {
			return AirshipScanResult.failure(AirshipScanResult.Status.INVALID_WORLD, 0, 0, 0, "");
		}
		// The core must still be the tile entity stored at its own position.
		if(world.func_147438_o(core.field_145851_c, core.field_145848_d, core.field_145849_e) != core) {
			return AirshipScanResult.failure(AirshipScanResult.Status.CORE_NOT_FOUND, core.field_145851_c, core.field_145848_d, core.field_145849_e, "");
		}

		AirshipBuildBounds bounds = core.getBuildBounds();
		int width = bounds.getWidth();
		int length = bounds.getLength();
		int minX = bounds.getMinLocalX();
		int minY = bounds.getMinLocalY();
		int minZ = bounds.getMinLocalZ();
		int volume = bounds.getVolume();
		// Breadth-first flood fill from the core over face-connected blocks inside the build bounds
		boolean[] visited = new boolean[volume];
		int[] queue = new int[volume];
		int queueRead = 0;
		int queueWrite = 0;
		// Local coordinates are shifted by the bounds minimum, so the core at local (0,0,0) maps
		// to (-minX, -minY, -minZ) in the arrays.
		int start = indexOf(-minX, -minY, -minZ, width, length);
		visited[start] = true;
		queue[queueWrite++] = start;

		List<AirshipScannedBlock> blocks = new ArrayList<AirshipScannedBlock>(Math.min(AirshipScanRules.getMaxBlocks(), 512));
		int tileEntityCount = 0;
		int cannonCount = 0;
		boolean hasHelm = false;
		boolean hasBrake = false;
		// Cells are marked visited when queued, so each cell is queued at most once and a queue of
		// the bounds' volume is enough.
		while(queueRead < queueWrite) {
			int index = queue[queueRead++];
			// Inverse of indexOf: with width 5 and length 4, index 27 gives ix 2, rest 5, iz 1, iy
			// 1.
			int ix = index % width;
			int rest = index / width;
			int iz = rest % length;
			int iy = rest / length;
			int localX = minX + ix;
			int localY = minY + iy;
			int localZ = minZ + iz;
			int worldX = core.field_145851_c + localX;
			int worldY = core.field_145848_d + localY;
			int worldZ = core.field_145849_e + localZ;
			Block block = world.func_147439_a(worldX, worldY, worldZ);
			if(isAir(world, block, worldX, worldY, worldZ)) {
				// Air cells are visited but never spread, so blocks touching only through air are
				// left out.
				continue;
			}
			if(!canPlayerModify(player, worldX, worldY, worldZ)) {
				return AirshipScanResult.failure(AirshipScanResult.Status.NO_EDIT_PERMISSION, worldX, worldY, worldZ, Block.field_149771_c.func_148750_c(block));
			}
			if(AirshipScanRules.isUnbreakable(world, worldX, worldY, worldZ, block)) {
				return AirshipScanResult.failure(AirshipScanResult.Status.UNBREAKABLE_BLOCK, worldX, worldY, worldZ, Block.field_149771_c.func_148750_c(block));
			}
			if(!AirshipScanRules.isBlockAllowed(block)) {
				return AirshipScanResult.failure(AirshipScanResult.Status.BLOCKED_BLOCK, worldX, worldY, worldZ, Block.field_149771_c.func_148750_c(block));
			}
			int metadata = world.func_72805_g(worldX, worldY, worldZ);
			TileEntity tile = world.func_147438_o(worldX, worldY, worldZ);
			if(block.hasTileEntity(metadata) && tile == null) {
				return AirshipScanResult.failure(AirshipScanResult.Status.MISSING_TILE_ENTITY, worldX, worldY, worldZ, Block.field_149771_c.func_148750_c(block));
			}
			if(tile instanceof TileEntityAirshipConstructionCore && tile != core) {
				return AirshipScanResult.failure(AirshipScanResult.Status.MULTIPLE_CORES, worldX, worldY, worldZ, tile.getClass().getName());
			}
			if(!AirshipTileEntityFactory.canCapture(tile)) {
				return AirshipScanResult.failure(AirshipScanResult.Status.UNSUPPORTED_TILE_ENTITY, worldX, worldY, worldZ, tile.getClass().getName());
			}
			if(tile != null) {
				tileEntityCount++;
			}
			if(block == AirshipCore.helm) {
				hasHelm = true;
			} else if(block == AirshipCore.brake) {
				hasBrake = true;
			} else if(block == AirshipCore.cannon) {
				cannonCount++;
				// The fifth cannon found fails the scan.
				if(cannonCount > 4) {
					return AirshipScanResult.failure(AirshipScanResult.Status.TOO_MANY_CANNONS, worldX, worldY, worldZ, Integer.toString(4));
				}
			}
			blocks.add(new AirshipScannedBlock(localX, localY, localZ, block, metadata, tile != null));
			// Checked after adding, so the scan fails only once the list holds more than the
			// maximum.
			if(blocks.size() > AirshipScanRules.getMaxBlocks()) {
				return AirshipScanResult.failure(AirshipScanResult.Status.TOO_MANY_BLOCKS, worldX, worldY, worldZ, Integer.toString(AirshipScanRules.getMaxBlocks()));
			}
			// Neighbors outside the build bounds are never queued, so the fill cannot leave the
			// bounds.
			for(int direction = 0; direction < 6; direction++) {
				int nextX = localX + OFFSET_X[direction];
				int nextY = localY + OFFSET_Y[direction];
				int nextZ = localZ + OFFSET_Z[direction];
				if(!bounds.containsLocal(nextX, nextY, nextZ)) {
					continue;
				}
				int nextIndex = indexOf(nextX - minX, nextY - minY, nextZ - minZ, width, length);
				if(!visited[nextIndex]) {
					visited[nextIndex] = true;
					queue[queueWrite++] = nextIndex;
				}
			}
		}
		// The helm and the brake are checked only after the whole fill has finished.
		if(!hasHelm) {
			return AirshipScanResult.failure(AirshipScanResult.Status.MISSING_HELM, core.field_145851_c, core.field_145848_d, core.field_145849_e, "");
		}
		if(!hasBrake) {
			return AirshipScanResult.failure(AirshipScanResult.Status.MISSING_BRAKE, core.field_145851_c, core.field_145848_d, core.field_145849_e, "");
		}
		return AirshipScanResult.success(blocks, tileEntityCount);
	}

	/**
	 * Linear index with x varying fastest, then z, then y: with width 5 and length 4, (2,1,1)
	 * gives (1*4+1)*5+2 = 27.
	 */
	private static int indexOf(int x, int y, int z, int width, int length) {
		return (y * length + z) * width + x;
	}

	private static boolean isAir(World world, Block block, int x, int y, int z) {
		// A null block is treated as air.
		return block == null || block.isAir(world, x, y, z);
	}

	/**
	 * Applies the player's normal edit check for the cell with the held item, and, when the FTBU
	 * addon is active, that addon's break permission as well.
	 */
	private static boolean canPlayerModify(EntityPlayer player, int x, int y, int z) {
		if(!player.func_82247_a(x, y, z, 1, player.func_71045_bC())) {
			return false;
		}
		if(MMM.isFTBU && !FTBCore.canbreakBlock(x, y, z, player)) {
			return false;
		}
		return true;
	}
}
