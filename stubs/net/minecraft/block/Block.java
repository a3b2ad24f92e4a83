// Stand-in for the host: Minecraft's block with Forge's additions.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

/**
 * Holds only material, hardness and name, and tile entity support comes from implementing
 * ITileEntityProvider rather than Forge's container flag.
 */
public class Block {
	public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();
	private final Material material;
	private float hardness;
	private String name;

	protected Block(Material material) {
		this.material = material;
	}

	public Material func_149688_o() {
		return material;
	}

	public Block func_149711_c(float hardness) {
		this.hardness = hardness;
		return this;
	}

	public float func_149712_f(World world, int x, int y, int z) {
		return hardness;
	}

	public Block func_149663_c(String name) {
		this.name = name;
		return this;
	}

	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		return false;
	}

	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
	}

	public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
	}

	public boolean isAir(World world, int x, int y, int z) {
		return material == Material.field_151579_a;
	}

	public boolean isReplaceable(World world, int x, int y, int z) {
		return material.func_76222_j();
	}

	public boolean hasTileEntity(int meta) {
		return this instanceof ITileEntityProvider;
	}

	public TileEntity createTileEntity(World world, int meta) {
		return hasTileEntity(meta) ? ((ITileEntityProvider) this).func_149915_a(world, meta) : null;
	}
}
