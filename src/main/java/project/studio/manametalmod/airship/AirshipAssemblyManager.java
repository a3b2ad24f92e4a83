/*
 * Turns a scanned block structure around a construction core into an airship entity, and puts a
 * docked airship back into the world as blocks. Assembly runs scan, capture, a check against the
 * world, a size check, and the start of a persistence record, then removes the blocks and spawns
 * the entity. Disassembly checks the pose, snapshots the target cells, starts a dock record,
 * places the blocks and only then kills the entity. Each path rolls back world changes on failure
 * and cancels the persistence record only when that rollback fully succeeded. Both public paths
 * run only on the server.
 */
package project.studio.manametalmod.airship;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public final class AirshipAssemblyManager {
	/**
	 * Block-set flag passed to every set call here; neighbor notifications are sent afterwards in
	 * one pass by notifyChanged, on the surface blocks only.
	 */
	private static final int UPDATE_CLIENT = 2;
	/**
	 * An airship may be disassembled only within an eighth of a block of its rounded origin on
	 * each axis: x=10.1 rounds to 10 and passes (0.1), x=10.2 fails (0.2).
	 */
	private static final double ALIGN_EPSILON = 0.125D;
	/**
	 * Heights tried by findDockingTarget, nearest first and alternating above and below the
	 * current height.
	 */
	private static final int[] AUTO_DOCK_Y_OFFSETS = {0, 1, -1, 2, -2, 3, -3};

	private AirshipAssemblyManager() {
	}

	/**
	 * Each early failure returns before the world is touched, and the failures from beginAssembly
	 * on return only after an attempted rollback; a ROLLBACK_FAILED status means blocks could not
	 * be put back and the persistence record was left open.
	 */
	public static AirshipAssemblyResult assemble(World world, TileEntityAirshipConstructionCore core, EntityPlayer player) {
		if(world == null || world.field_72995_K || core == null || player == null) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.INVALID_SIDE, 0, 0, 0);
		}
		if(!core.canEdit(player)) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.NOT_OWNER, core.field_145851_c, core.field_145848_d, core.field_145849_e);
		}
		AirshipScanResult scan = AirshipBlockScanner.scan(world, core, player);
		if(!scan.isSuccess()) {
			return AirshipAssemblyResult.scanFailure(scan);
		}
		AirshipStructure structure = AirshipStructure.capture(world, core, scan);
		// Rechecks that every captured block and metadata still stands in the world, so the entity
		// is never built from a snapshot that differs from what is removed.
		if(structure == null || !matchesWorld(world, structure, core.field_145851_c, core.field_145848_d, core.field_145849_e)) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.WORLD_CHANGED, core.field_145851_c, core.field_145848_d, core.field_145849_e);
		}
		if(!AirshipPersistenceLimits.isStructureAllowed(structure)) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.STRUCTURE_TOO_LARGE, core.field_145851_c, core.field_145848_d, core.field_145849_e);
		}

		int originX = core.field_145851_c;
		int originY = core.field_145848_d;
		int originZ = core.field_145849_e;
		// An empty stored owner falls back to the acting player's name, and an empty stored UUID
		// to the player's UUID, or to an empty string when the player has none.
		String owner = core.getOwner().length() > 0 ? core.getOwner() : player.func_70005_c_();
		String ownerUuid = core.getOwnerUuid().length() > 0 ? core.getOwnerUuid() : (player.func_110124_au() != null ? player.func_110124_au().toString() : "");

		EntityAirship airship = new EntityAirship(world);
		airship.setOwner(owner, ownerUuid);
		airship.setForwardDirection(core.getFacing());
		airship.setStructure(structure);
		airship.setAirshipPose(originX, originY, originZ, 0);
		// The record is started before any block is removed, so a failure here leaves the world
		// untouched.
		if(!AirshipPersistenceData.beginAssembly(world, airship, originX, originY, originZ)) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.PERSISTENCE_FAILED, originX, originY, originZ);
		}

		// Tile entities are taken off their positions before the blocks are set to air.
		removeTileEntities(world, structure, originX, originY, originZ);
		if(!clearBlocks(world, structure, originX, originY, originZ)) {
			// Clearing may stop partway, so the whole structure is placed again over the partly
			// cleared area.
			boolean restored = placeStructure(world, structure, originX, originY, originZ);
			if(restored) {
				AirshipPersistenceData.cancel(world, airship.getAirshipId());
			}
			return AirshipAssemblyResult.failure(restored ? AirshipAssemblyResult.Status.REMOVE_FAILED : AirshipAssemblyResult.Status.ROLLBACK_FAILED, originX, originY, originZ);
		}
		// If the world refuses the entity, the removed blocks are placed back the same way as
		// after a failed clear.
		if(!world.func_72838_d(airship)) {
			boolean restored = placeStructure(world, structure, originX, originY, originZ);
			if(restored) {
				AirshipPersistenceData.cancel(world, airship.getAirshipId());
			}
			return AirshipAssemblyResult.failure(restored ? AirshipAssemblyResult.Status.SPAWN_FAILED : AirshipAssemblyResult.Status.ROLLBACK_FAILED, originX, originY, originZ);
		}
		// Committed only after both the removal and the spawn succeeded.
		AirshipPersistenceData.commitAssembly(world, airship);
		notifyChanged(world, structure, originX, originY, originZ);
		return AirshipAssemblyResult.success(airship);
	}

	/**
	 * Requires the brake engaged and no auto-dock in progress, a yaw within half a degree of zero
	 * after wrapping, and an aligned position; the structure is placed with no rotation.
	 */
	public static AirshipAssemblyResult disassemble(EntityAirship airship, EntityPlayer player) {
		if(airship == null || airship.field_70170_p == null || airship.field_70170_p.field_72995_K || player == null) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.INVALID_SIDE, 0, 0, 0);
		}
		if(!airship.canPilot(player)) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.NOT_OWNER, 0, 0, 0);
		}
		if(airship.isAutoDocking() || !airship.isBrakeEngaged()) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.NOT_DOCKED, 0, 0, 0);
		}
		if(Math.abs(MathHelper.func_76142_g(airship.getCollisionYaw())) > 0.5F) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.ROTATION_NOT_ZERO, 0, 0, 0);
		}
		// Rounds each coordinate to the nearest block: floor(x + 0.5), so 10.4 gives 10 and 10.6
		// gives 11.
		int originX = MathHelper.func_76128_c(airship.field_70165_t + 0.5D);
		int originY = MathHelper.func_76128_c(airship.field_70163_u + 0.5D);
		int originZ = MathHelper.func_76128_c(airship.field_70161_v + 0.5D);
		if(Math.abs(airship.field_70165_t - originX) > ALIGN_EPSILON || Math.abs(airship.field_70163_u - originY) > ALIGN_EPSILON || Math.abs(airship.field_70161_v - originZ) > ALIGN_EPSILON) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.NOT_ALIGNED, originX, originY, originZ);
		}

		World world = airship.field_70170_p;
		AirshipStructure structure = airship.getPersistentStructure();
		// Snapshots the target cells, including tile entity data, for rollback; null means some
		// cell is unloaded or occupied by a block that cannot be replaced.
		List<PreviousBlock> previous = captureTargets(world, structure, originX, originY, originZ);
		if(previous == null) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.TARGET_BLOCKED, originX, originY, originZ);
		}
		if(!AirshipPersistenceData.beginDock(world, airship, originX, originY, originZ)) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.PERSISTENCE_FAILED, originX, originY, originZ);
		}
		if(!placeStructure(world, structure, originX, originY, originZ)) {
			boolean restored = restorePrevious(world, previous);
			if(restored) {
				AirshipPersistenceData.cancel(world, airship.getAirshipId());
			}
			return AirshipAssemblyResult.failure(restored ? AirshipAssemblyResult.Status.PLACE_FAILED : AirshipAssemblyResult.Status.ROLLBACK_FAILED, originX, originY, originZ);
		}
		// Unlike a placement failure, a failed commit restores the previous blocks but never
		// cancels the persistence record.
		if(!AirshipPersistenceData.commitDock(world, airship.getAirshipId())) {
			boolean restored = restorePrevious(world, previous);
			return AirshipAssemblyResult.failure(restored ? AirshipAssemblyResult.Status.PERSISTENCE_FAILED : AirshipAssemblyResult.Status.ROLLBACK_FAILED, originX, originY, originZ);
		}
		// The entity is killed only after the blocks stand and the dock is committed.
		airship.func_70106_y();
		notifyChanged(world, structure, originX, originY, originZ);
		return AirshipAssemblyResult.success(airship);
	}

	/**
	 * Searches square rings of growing Chebyshev distance around the rounded position, with the
	 * radius clamped to 0..16. Within a ring every height offset is tried before moving outward,
	 * so a nearer ring always wins over a better height. Ring 0 is the base column alone; ring 1
	 * has 8 cells, ring r has 8r. Returns the first cell the airship can occupy at zero yaw where
	 * every block target is free, or null on the client or when nothing fits.
	 */
	static AirshipDockingTarget findDockingTarget(EntityAirship airship, int radius) {
		if(airship == null || airship.field_70170_p == null || airship.field_70170_p.field_72995_K) {
			return null;
		}
		int baseX = MathHelper.func_76128_c(airship.field_70165_t + 0.5D);
		int baseY = MathHelper.func_76128_c(airship.field_70163_u + 0.5D);
		int baseZ = MathHelper.func_76128_c(airship.field_70161_v + 0.5D);
		int safeRadius = Math.max(0, Math.min(16, radius));
		for(int ring = 0; ring <= safeRadius; ring++) {
			for(int yIndex = 0; yIndex < AUTO_DOCK_Y_OFFSETS.length; yIndex++) {
				int y = baseY + AUTO_DOCK_Y_OFFSETS[yIndex];
				for(int dx = -ring; dx <= ring; dx++) {
					for(int dz = -ring; dz <= ring; dz++) {
						// Skips the inner cells of the square, which belong to smaller rings that
						// were already tried.
						if(Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
							continue;
						}
						int x = baseX + dx;
						int z = baseZ + dz;
						if(!AirshipWorldCollision.canOccupy(airship, x, y, z, 0.0F)
								|| !isPlacementClear(airship.field_70170_p, airship.getStructure(), x, y, z)) {
							continue;
						}
						return new AirshipDockingTarget(x, y, z);
					}
				}
			}
		}
		return null;
	}

	private static boolean isPlacementClear(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		AirshipBuildBounds bounds = structure.getBounds();
		// Rejects origins where the structure's vertical bounds would go below 0 or reach the
		// world height.
		if(originY + bounds.getMinLocalY() < 0 || originY + bounds.getMaxLocalY() >= world.func_72800_K()) {
			return false;
		}
		List<AirshipBlockData> blocks = structure.getBlocks();
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			if(!world.func_72899_e(x, y, z)) {
				return false;
			}
			Block block = world.func_147439_a(x, y, z);
			// A cell counts as free when it holds plain air, any block that reports itself as air,
			// or a replaceable block.
			if(block != Blocks.field_150350_a && !block.isAir(world, x, y, z) && !block.isReplaceable(world, x, y, z)) {
				return false;
			}
		}
		return true;
	}

	private static boolean matchesWorld(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<AirshipBlockData> blocks = structure.getBlocks();
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			if(!world.func_72899_e(x, y, z) || world.func_147439_a(x, y, z) != data.getBlock() || world.func_72805_g(x, y, z) != data.getMetadata()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Removes only tile entities at positions whose captured data says one was present.
	 */
	private static void removeTileEntities(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<AirshipBlockData> blocks = structure.getBlocks();
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			if(data.hasTileData()) {
				world.func_147475_p(originX + data.getLocalX(), originY + data.getLocalY(), originZ + data.getLocalZ());
			}
		}
	}

	private static boolean clearBlocks(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<AirshipBlockData> blocks = structure.getBlocks();
		// Walks the block list from its end to its start.
		for(int i = blocks.size() - 1; i >= 0; i--) {
			AirshipBlockData data = blocks.get(i);
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			// A set call that reports no change still counts when the cell is already air.
			if(!world.func_147465_d(x, y, z, Blocks.field_150350_a, 0, UPDATE_CLIENT) && world.func_147439_a(x, y, z) != Blocks.field_150350_a) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Places all blocks in a first pass and only then attaches tile entities, so each tile entity
	 * is set on a block that already exists. Returns false at the first block or tile entity that
	 * cannot be placed, leaving the earlier ones in the world.
	 */
	static boolean placeStructure(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<AirshipBlockData> blocks = structure.getBlocks();
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			// A set call that reports no change counts as success when the cell already holds the
			// same block and metadata.
			if(!world.func_147465_d(x, y, z, data.getBlock(), data.getMetadata(), UPDATE_CLIENT)
					&& (world.func_147439_a(x, y, z) != data.getBlock() || world.func_72805_g(x, y, z) != data.getMetadata())) {
				return false;
			}
		}
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			NBTTagCompound tileData = data.copyTileData();
			if(tileData == null) {
				continue;
			}
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			TileEntity tile = AirshipTileEntityFactory.create(world, data, x, y, z);
			if(tile == null) {
				return false;
			}
			world.func_147455_a(x, y, z, tile);
			// The new tile entity must be the one now stored at the position and must be valid;
			// otherwise placement fails.
			if(world.func_147438_o(x, y, z) != tile || tile.func_145837_r()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns one entry for each structure block, in list order, or null at the first unloaded or
	 * non-replaceable cell, so the caller can restore exactly what placement overwrote.
	 */
	private static List<PreviousBlock> captureTargets(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<PreviousBlock> result = new ArrayList<PreviousBlock>(structure.getBlockCount());
		List<AirshipBlockData> blocks = structure.getBlocks();
		for(int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			if(!world.func_72899_e(x, y, z)) {
				return null;
			}
			Block block = world.func_147439_a(x, y, z);
			if(block != Blocks.field_150350_a && !block.isReplaceable(world, x, y, z)) {
				return null;
			}
			NBTTagCompound tileData = null;
			TileEntity tile = world.func_147438_o(x, y, z);
			if(tile != null) {
				tileData = new NBTTagCompound();
				tile.func_145841_b(tileData);
			}
			result.add(new PreviousBlock(x, y, z, block, world.func_72805_g(x, y, z), tileData));
		}
		return result;
	}

	/**
	 * Keeps restoring every entry after a failure and reports false if any block or tile entity
	 * failed, so as much as possible is put back.
	 */
	private static boolean restorePrevious(World world, List<PreviousBlock> previous) {
		boolean success = true;
		for(int i = 0; i < previous.size(); i++) {
			PreviousBlock old = previous.get(i);
			// Clears any tile entity created by placement before setting the old block.
			world.func_147475_p(old.x, old.y, old.z);
			if(!world.func_147465_d(old.x, old.y, old.z, old.block, old.metadata, UPDATE_CLIENT)
					&& world.func_147439_a(old.x, old.y, old.z) != old.block) {
				success = false;
			}
			if(old.tileData != null) {
				// Rebuilds the tile entity from a copy of the saved data, so the snapshot stays
				// unchanged.
				TileEntity tile = TileEntity.func_145827_c((NBTTagCompound) old.tileData.func_74737_b());
				if(tile != null) {
					world.func_147455_a(old.x, old.y, old.z, tile);
					if(world.func_147438_o(old.x, old.y, old.z) != tile || tile.func_145837_r()) {
						success = false;
					}
				} else {
					success = false;
				}
			}
		}
		return success;
	}

	/**
	 * Sends neighbor-change notifications for the surface blocks only; these are the updates left
	 * out by the set calls above.
	 */
	static void notifyChanged(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<AirshipBlockData> surface = structure.getSurfaceBlocks();
		for(int i = 0; i < surface.size(); i++) {
			AirshipBlockData data = surface.get(i);
			world.func_147459_d(originX + data.getLocalX(), originY + data.getLocalY(), originZ + data.getLocalZ(), data.getBlock());
		}
	}

	/**
	 * Snapshot of one target cell taken before docking: block, metadata, and saved tile entity
	 * data or null when there was none.
	 */
	private static final class PreviousBlock {
		final int x;
		final int y;
		final int z;
		final Block block;
		final int metadata;
		final NBTTagCompound tileData;

		PreviousBlock(int x, int y, int z, Block block, int metadata, NBTTagCompound tileData) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.block = block;
			this.metadata = metadata;
			this.tileData = tileData;
		}
	}
}
