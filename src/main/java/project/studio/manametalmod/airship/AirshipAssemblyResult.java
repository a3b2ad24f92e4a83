/*
 * Immutable outcome of assembling or docking an airship, built only through the static factories
 * and turned by describe() into the chat line a player sees after a click; a failed scan keeps the
 * scan result so its own status and detail can be shown.
 */
package project.studio.manametalmod.airship;

import net.minecraft.util.MathHelper;

/**
 * Outcome of an assembly or dock, with the position it concerns.
 */
public final class AirshipAssemblyResult {
	public enum Status {
		SUCCESS, INVALID_SIDE, NOT_OWNER, SCAN_FAILED, WORLD_CHANGED, STRUCTURE_TOO_LARGE, PERSISTENCE_FAILED, REMOVE_FAILED,
		SPAWN_FAILED, ROLLBACK_FAILED, NOT_DOCKED, ROTATION_NOT_ZERO, NOT_ALIGNED, TARGET_BLOCKED, PLACE_FAILED
	}

	private final Status status;
	private final int x;
	private final int y;
	private final int z;
	private final AirshipScanResult scan;

	private AirshipAssemblyResult(Status status, int x, int y, int z, AirshipScanResult scan) {
		this.status = status;
		this.x = x;
		this.y = y;
		this.z = z;
		this.scan = scan;
	}

	public static AirshipAssemblyResult failure(Status status, int x, int y, int z) {
		return new AirshipAssemblyResult(status, x, y, z, null);
	}

	public static AirshipAssemblyResult scanFailure(AirshipScanResult scan) {
		return new AirshipAssemblyResult(Status.SCAN_FAILED, scan.getX(), scan.getY(), scan.getZ(), scan);
	}

	public static AirshipAssemblyResult success(EntityAirship airship) {
		// The position is the airship's, rounded to the nearest block as floor(pos + 0.5), so posX
		// 0.3 gives 0 and posY 64.0 gives 64.
		return new AirshipAssemblyResult(Status.SUCCESS, MathHelper.func_76128_c(airship.field_70165_t + 0.5D), MathHelper.func_76128_c(airship.field_70163_u + 0.5D), MathHelper.func_76128_c(airship.field_70161_v + 0.5D), null);
	}

	public String describe() {
		String text = status + " at " + x + ", " + y + ", " + z;
		if(scan != null) {
			// Appends the scan's own status and, when non-empty, its detail, e.g. "SCAN_FAILED at
			// 0, 69, 0 (TOO_MANY_CANNONS: 4)".
			text += " (" + scan.getStatus() + (scan.getDetail().length() > 0 ? ": " + scan.getDetail() : "") + ")";
		}
		return text;
	}
}
