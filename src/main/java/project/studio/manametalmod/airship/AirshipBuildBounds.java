/*
 * Immutable inclusive box of local offsets around an origin, giving its size and a membership
 * test.
 */
package project.studio.manametalmod.airship;

public final class AirshipBuildBounds {
	private final int minX;
	private final int minY;
	private final int minZ;
	private final int maxX;
	private final int maxY;
	private final int maxZ;

	public AirshipBuildBounds(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public int getMinLocalX() {
		return minX;
	}

	public int getMinLocalY() {
		return minY;
	}

	public int getMinLocalZ() {
		return minZ;
	}

	public int getMaxLocalY() {
		return maxY;
	}

	public int getWidth() {
		// Both ends count, so -8..8 is 17 wide.
		return maxX - minX + 1;
	}

	public int getHeight() {
		return maxY - minY + 1;
	}

	public int getLength() {
		return maxZ - minZ + 1;
	}

	public int getVolume() {
		// For the core's -8..8 box this is 17 * 17 * 17 = 4913 positions.
		return getWidth() * getHeight() * getLength();
	}

	public boolean containsLocal(int x, int y, int z) {
		// Inclusive on every side: with -8..8, offset 8 is inside and -9 is not.
		return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
	}
}
