// Stand-in for the host: Minecraft's block materials.
package net.minecraft.block.material;

/**
 * Only five materials with three flags each exist, far fewer than Minecraft defines.
 */
public class Material {
	public static final Material field_151579_a = new Material(false, false, true);
	public static final Material field_151575_d = new Material(false, true, false);
	public static final Material field_151576_e = new Material(false, true, false);
	public static final Material field_151586_h = new Material(true, false, true);
	public static final Material field_151567_E = new Material(false, false, false);
	private final boolean liquid;
	private final boolean solid;
	private final boolean replaceable;

	private Material(boolean liquid, boolean solid, boolean replaceable) {
		this.liquid = liquid;
		this.solid = solid;
		this.replaceable = replaceable;
	}

	public boolean func_76224_d() {
		return liquid;
	}

	public boolean func_76230_c() {
		return solid;
	}

	public boolean func_76222_j() {
		return replaceable;
	}
}
