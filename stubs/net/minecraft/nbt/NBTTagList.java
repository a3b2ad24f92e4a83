// Stand-in for the host: Minecraft's NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * Compound lookup throws on a bad index or type, whereas Minecraft returns an empty compound.
 */
public class NBTTagList extends NBTBase {
	private final List<NBTBase> tags = new ArrayList<NBTBase>();

	public void func_74742_a(NBTBase tag) {
		tags.add(tag);
	}

	public int func_74745_c() {
		return tags.size();
	}

	public NBTTagCompound func_150305_b(int index) {
		return (NBTTagCompound) tags.get(index);
	}

	public NBTBase func_74737_b() {
		NBTTagList copy = new NBTTagList();
		for(NBTBase tag : tags) {
			copy.func_74742_a(tag.func_74737_b());
		}
		return copy;
	}
}
