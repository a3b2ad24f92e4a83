// Stand-in for the host: Minecraft's math helpers.
package net.minecraft.util;

public class MathHelper {
	public static int func_76128_c(double value) {
		return (int) Math.floor(value);
	}

	public static float func_76142_g(float angle) {
		angle %= 360.0F;
		if(angle >= 180.0F) {
			angle -= 360.0F;
		}
		if(angle < -180.0F) {
			angle += 360.0F;
		}
		return angle;
	}
}
