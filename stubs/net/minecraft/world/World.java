// Stand-in for the host: Minecraft's world, held in plain maps.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.storage.MapStorage;

/**
 * Blocks, metadata and tile entities sit in maps keyed by coordinates, and unset positions read as
 * the block registered as "air" with metadata 0. Existence checks test only height, and block
 * setting ignores its flags, so no lighting, client sync or neighbour notices follow, unlike
 * Minecraft.
 */
public class World {
	public boolean field_72995_K;
	public List<Entity> field_72996_f = new ArrayList<Entity>();
	public MapStorage perWorldStorage = new MapStorage();
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	private final Map<List<Integer>, Integer> metadata = new HashMap<List<Integer>, Integer>();
	private final Map<List<Integer>, TileEntity> tiles = new HashMap<List<Integer>, TileEntity>();

	private static List<Integer> key(int x, int y, int z) {
		return Arrays.asList(x, y, z);
	}

	public int func_72800_K() {
		return 256;
	}

	public boolean func_72899_e(int x, int y, int z) {
		return y >= 0 && y < func_72800_K();
	}

	public Block func_147439_a(int x, int y, int z) {
		Block block = blocks.get(key(x, y, z));
		return block == null ? Blocks.field_150350_a : block;
	}

	public int func_72805_g(int x, int y, int z) {
		Integer meta = metadata.get(key(x, y, z));
		return meta == null ? 0 : meta;
	}

	public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
		Block old = func_147439_a(x, y, z);
		if(!func_72899_e(x, y, z) || (old == block && func_72805_g(x, y, z) == meta)) {
			return false;
		}
		blocks.put(key(x, y, z), block);
		metadata.put(key(x, y, z), meta);
		if(old != block) {
			func_147475_p(x, y, z);
			if(block.hasTileEntity(meta)) {
				func_147455_a(x, y, z, block.createTileEntity(this, meta));
			}
		}
		return true;
	}

	public TileEntity func_147438_o(int x, int y, int z) {
		return tiles.get(key(x, y, z));
	}

	public void func_147455_a(int x, int y, int z, TileEntity tile) {
		tile.field_145850_b = this;
		tile.field_145851_c = x;
		tile.field_145848_d = y;
		tile.field_145849_e = z;
		tile.func_145829_t();
		TileEntity old = tiles.put(key(x, y, z), tile);
		if(old != null && old != tile) {
			old.func_145843_s();
		}
	}

	public void func_147475_p(int x, int y, int z) {
		TileEntity old = tiles.remove(key(x, y, z));
		if(old != null) {
			old.func_145843_s();
		}
	}

	public boolean func_72838_d(Entity entity) {
		return field_72996_f.add(entity);
	}

	public void func_72939_s() {
		for(Entity entity : new ArrayList<Entity>(field_72996_f)) {
			if(!entity.field_70128_L) {
				entity.func_70071_h_();
			}
		}
		for(int i = field_72996_f.size() - 1; i >= 0; i--) {
			if(field_72996_f.get(i).field_70128_L) {
				field_72996_f.remove(i);
			}
		}
	}

	public void func_147459_d(int x, int y, int z, Block block) {
		int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
		for(int[] s : sides) {
			func_147439_a(x + s[0], y + s[1], z + s[2]).func_149695_a(this, x + s[0], y + s[1], z + s[2], block);
		}
	}
}
