// Stand-in for the host: Minecraft's tile entity.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Save and load cover only the id and position, and registering a duplicate id silently replaces
 * the mapping, where Minecraft throws.
 */
public class TileEntity {
	private static final Map<String, Class<? extends TileEntity>> classes = new HashMap<String, Class<? extends TileEntity>>();
	private static final Map<Class<? extends TileEntity>, String> ids = new HashMap<Class<? extends TileEntity>, String>();
	public World field_145850_b;
	public int field_145851_c;
	public int field_145848_d;
	public int field_145849_e;
	private boolean invalid;

	public static void func_145826_a(Class<? extends TileEntity> type, String id) {
		classes.put(id, type);
		ids.put(type, id);
	}

	public static TileEntity func_145827_c(NBTTagCompound tag) {
		Class<? extends TileEntity> type = classes.get(tag.func_74779_i("id"));
		if(type == null) {
			return null;
		}
		try {
			TileEntity tile = type.newInstance();
			tile.func_145839_a(tag);
			return tile;
		} catch(ReflectiveOperationException e) {
			return null;
		}
	}

	public World func_145831_w() {
		return field_145850_b;
	}

	public boolean func_145837_r() {
		return invalid;
	}

	public void func_145843_s() {
		invalid = true;
	}

	public void func_145829_t() {
		invalid = false;
	}

	public void func_145839_a(NBTTagCompound tag) {
		field_145851_c = tag.func_74762_e("x");
		field_145848_d = tag.func_74762_e("y");
		field_145849_e = tag.func_74762_e("z");
	}

	public void func_145841_b(NBTTagCompound tag) {
		String id = ids.get(getClass());
		if(id == null) {
			throw new IllegalStateException("No id mapped for " + getClass());
		}
		tag.func_74778_a("id", id);
		tag.func_74768_a("x", field_145851_c);
		tag.func_74768_a("y", field_145848_d);
		tag.func_74768_a("z", field_145849_e);
	}
}
