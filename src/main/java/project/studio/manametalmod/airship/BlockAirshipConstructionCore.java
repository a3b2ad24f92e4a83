/*
 * Each core block gets a TileEntityAirshipConstructionCore. Placement fills that tile with the
 * placing player's name, UUID and a facing taken from their yaw. On the server, a right-click
 * hands the tile to the assembly manager and tells the player the result in chat, while the client
 * only reports the click as handled.
 */
package project.studio.manametalmod.airship;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * The construction core block. A right-click on the server assembles the airship around it.
 */
public class BlockAirshipConstructionCore extends Block implements ITileEntityProvider {
	public BlockAirshipConstructionCore() {
		super(Material.field_151576_e);
		func_149711_c(3.0F);
		func_149663_c("airshipConstructionCore");
	}

	public TileEntity func_149915_a(World world, int meta) {
		return new TileEntityAirshipConstructionCore();
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// Cores placed by non-players keep the empty owner, which isOwner lets anyone use.
		if(tile instanceof TileEntityAirshipConstructionCore && placer instanceof EntityPlayer) {
			TileEntityAirshipConstructionCore core = (TileEntityAirshipConstructionCore) tile;
			core.setOwner(((EntityPlayer) placer).func_70005_c_(), placer.func_110124_au().toString());
			// Yaw in quarter turns, rounded to nearest, then masked to 0..3 by setFacing: yaw 100
			// gives floor(1.61) = 1, and yaw 315 gives floor(4.0) = 4, stored as 0.
			core.setFacing(MathHelper.func_76128_c(placer.field_70177_z * 4.0F / 360.0F + 0.5D));
		}
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		if(world.field_72995_K) {
			return true;
		}
		TileEntity tile = world.func_147438_o(x, y, z);
		if(!(tile instanceof TileEntityAirshipConstructionCore)) {
			// Without a core tile the click is not handled.
			return false;
		}
		AirshipAssemblyResult result = AirshipAssemblyManager.assemble(world, (TileEntityAirshipConstructionCore) tile, player);
		player.func_145747_a(new ChatComponentText("Airship assembly: " + result.describe()));
		return true;
	}
}
