/*
 * Block position chosen by a docking search; auto-docking moves the airship there.
 */
package project.studio.manametalmod.airship;

public final class AirshipDockingTarget {
	final int x;
	final int y;
	final int z;

	AirshipDockingTarget(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
