/*
 * Instances are built only through the two factories. A failure keeps its status, the world
 * position and a detail text, with no block list and a tile count of 0. A success has position
 * 0,0,0, an empty detail and the block list, so getBlocks() is null unless isSuccess().
 */
package project.studio.manametalmod.airship;

import java.util.List;

/**
 * Outcome of a structure scan: the scanned blocks, or the first rule that failed and where.
 */
public final class AirshipScanResult {
	public enum Status {
		SUCCESS, INVALID_WORLD, CORE_NOT_FOUND, NO_EDIT_PERMISSION, UNBREAKABLE_BLOCK, BLOCKED_BLOCK, MISSING_TILE_ENTITY,
		MULTIPLE_CORES, UNSUPPORTED_TILE_ENTITY, TOO_MANY_CANNONS, TOO_MANY_BLOCKS, MISSING_HELM, MISSING_BRAKE
	}

	private final Status status;
	private final int x;
	private final int y;
	private final int z;
	/**
	 * Extra text shown after a colon in chat, such as a block name or the limit that was passed.
	 */
	private final String detail;
	private final List<AirshipScannedBlock> blocks;
	/**
	 * How many scanned blocks carry a tile entity; this is 1 for a core surrounded by plain
	 * blocks.
	 */
	private final int tileEntityCount;

	private AirshipScanResult(Status status, int x, int y, int z, String detail, List<AirshipScannedBlock> blocks, int tileEntityCount) {
		this.status = status;
		this.x = x;
		this.y = y;
		this.z = z;
		this.detail = detail;
		this.blocks = blocks;
		this.tileEntityCount = tileEntityCount;
	}

	public static AirshipScanResult failure(Status status, int x, int y, int z, String detail) {
		return new AirshipScanResult(status, x, y, z, detail, null, 0);
	}

	public static AirshipScanResult success(List<AirshipScannedBlock> blocks, int tileEntityCount) {
		return new AirshipScanResult(Status.SUCCESS, 0, 0, 0, "", blocks, tileEntityCount);
	}

	public boolean isSuccess() {
		return status == Status.SUCCESS;
	}

	public Status getStatus() {
		return status;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public String getDetail() {
		return detail;
	}

	public List<AirshipScannedBlock> getBlocks() {
		return blocks;
	}

	public int getTileEntityCount() {
		return tileEntityCount;
	}
}
