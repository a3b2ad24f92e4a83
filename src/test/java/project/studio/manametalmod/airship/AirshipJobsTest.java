/*
 * JUnit tests of scanning, assembling, docking and the persistence record, each run on a new world
 * with an owner and a second player. Chat sent to players is read back from standard output, which
 * newWorld redirects into a buffer and restoreOut puts back; clickCore and clickAirship clear the
 * buffer and return the message. A handler registered once for the class cancels every block break
 * event, so any check that asks Forge's break event is refused.
 */
package project.studio.manametalmod.airship;

import static org.junit.Assert.*;
import static project.studio.manametalmod.airship.AirshipPersistenceData.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import project.studio.manametalmod.MMM;

public class AirshipJobsTest {
	private static final PrintStream OUT = System.out;
	private final ByteArrayOutputStream chat = new ByteArrayOutputStream();
	private World world;
	private EntityPlayer owner;
	private EntityPlayer other;

	public static class DenyBreaks {
		@SubscribeEvent
		public void deny(BlockEvent.BreakEvent event) {
			// Cancelling makes every break-event check report no permission.
			event.setCanceled(true);
		}
	}

	@BeforeClass
	public static void startMod() throws Exception {
		Loader.loadMod(new MMM());
		MinecraftForge.EVENT_BUS.register(new DenyBreaks());
	}

	@Before
	public void newWorld() {
		// Reset for each test, because the field is static and one test sets it.
		MMM.isFTBU = false;
		world = new World();
		owner = new EntityPlayer(world, "Owner");
		other = new EntityPlayer(world, "Other");
		System.setOut(new PrintStream(chat, true));
	}

	@After
	public void restoreOut() {
		System.setOut(OUT);
	}

	/** A core placed by the owner at 0,64,0 with planks below, a helm east and a brake west. */
	private TileEntityAirshipConstructionCore build() {
		set(0, 64, 0, AirshipCore.constructionCore);
		AirshipCore.constructionCore.func_149689_a(world, 0, 64, 0, owner, null);
		set(0, 63, 0, Blocks.field_150344_f);
		set(1, 64, 0, AirshipCore.helm);
		set(-1, 64, 0, AirshipCore.brake);
		return (TileEntityAirshipConstructionCore) world.func_147438_o(0, 64, 0);
	}

	private void set(int x, int y, int z, Block block) {
		world.func_147465_d(x, y, z, block, 0, 3);
	}

	private String clickCore(EntityPlayer player) {
		chat.reset();
		AirshipCore.constructionCore.func_149727_a(world, 0, 64, 0, player, 1, 0.5F, 0.5F, 0.5F);
		return chat.toString().trim();
	}

	private String clickAirship(EntityPlayer player) {
		chat.reset();
		airship().func_130002_c(player);
		return chat.toString().trim();
	}

	private EntityAirship airship() {
		return (EntityAirship) world.field_72996_f.get(0);
	}

	@Test
	public void scanTakesFaceConnectedBlocksInsideTheArea() {
		TileEntityAirshipConstructionCore core = build();
		set(1, 63, 1, Blocks.field_150344_f);
		for(int x = -2; x >= -9; x--) {
			set(x, 64, 0, Blocks.field_150344_f);
		}
		AirshipScanResult scan = AirshipBlockScanner.scan(world, core, owner);
		// Only the core has a tile entity.
		assertTrue(scan.isSuccess() && scan.getTileEntityCount() == 1);
		// Core, planks below, helm, brake and planks at x -2..-8 make 11; (1,63,1) touches only by
		// an edge, and x -9 lies outside the -8..8 box.
		assertEquals(11, scan.getBlocks().size());
	}

	private String refusal(Runnable change) {
		// Starts from a fresh world, so each refusal case is independent of the previous one.
		newWorld();
		build();
		change.run();
		return clickCore(owner);
	}

	@Test
	public void scanFailuresAreToldInChat() {
		assertEquals("Airship assembly: SCAN_FAILED at 0, 64, 0 (MISSING_HELM)", refusal(() -> set(1, 64, 0, Blocks.field_150350_a)));
		assertTrue(refusal(() -> set(-1, 64, 0, Blocks.field_150350_a)).endsWith("(MISSING_BRAKE)"));
		assertTrue(refusal(() -> {
			// Five stacked cannons; the fifth, at y 69, is reported with detail 4.
			for(int y = 65; y < 70; y++) {
				set(0, y, 0, AirshipCore.cannon);
			}
		}).endsWith("at 0, 69, 0 (TOO_MANY_CANNONS: 4)"));
		assertTrue(refusal(() -> set(0, 65, 0, AirshipCore.constructionCore)).contains("(MULTIPLE_CORES"));
		assertTrue(refusal(() -> set(0, 65, 0, Blocks.field_150357_h)).endsWith("(UNBREAKABLE_BLOCK: bedrock)"));
		assertTrue(refusal(() -> set(0, 65, 0, Blocks.field_150355_j)).endsWith("(BLOCKED_BLOCK: water)"));
		// The core's own name is the detail, so the permission check fails at the core.
		assertTrue(refusal(() -> owner.allowEdit = false).endsWith("(NO_EDIT_PERMISSION: airshipConstructionCore)"));
		// With FTBU flagged, the break event is asked as well, and DenyBreaks refuses it.
		assertTrue(refusal(() -> MMM.isFTBU = true).contains("(NO_EDIT_PERMISSION"));
	}

	@Test
	public void coreRightClickAssemblesTheAirship() {
		build();
		assertEquals("Airship assembly: SUCCESS at 0, 64, 0", clickCore(owner));
		// Assembly removes the blocks and the core's tile entity from the world.
		assertTrue(world.func_147439_a(0, 64, 0) == Blocks.field_150350_a && world.func_147439_a(0, 63, 0) == Blocks.field_150350_a);
		assertNull(world.func_147438_o(0, 64, 0));
		assertEquals(1, world.field_72996_f.size());
		EntityAirship airship = airship();
		assertTrue(airship.field_70163_u == 64.0D && airship.getCollisionYaw() == 0.0F && airship.isBrakeEngaged());
		assertTrue(airship.canPilot(owner) && !airship.canPilot(other));
		// Core, planks, helm and brake.
		assertEquals(4, airship.getStructure().getBlockCount());
		// The first captured block is the core, and its tile data kept the owner.
		assertEquals("Owner", airship.getStructure().getBlocks().get(0).copyTileData().func_74779_i("owner"));
		// Only an ASSEMBLED record lets a dock begin.
		assertTrue(beginDock(world, airship, 0, 64, 0));
	}

	@Test
	public void onlyTheOwnerAssemblesAnOwnedCore() {
		build();
		// Refused for a non-owner; the checks below show the world untouched.
		assertEquals("Airship assembly: NOT_OWNER at 0, 64, 0", clickCore(other));
		assertEquals(AirshipCore.helm, world.func_147439_a(1, 64, 0));
		assertTrue(world.field_72996_f.isEmpty());
	}

	@Test
	public void persistenceRecordSteps() {
		// Steps: assemble, duplicate refused, commitDock refused from ASSEMBLING, cancel forgets
		// the record so beginDock has nothing to move, then assemble, commit, dock, cancel back to
		// ASSEMBLED, dock again and commit, after which the record is gone.
		EntityAirship airship = new EntityAirship(world);
		UUID id = airship.getAirshipId();
		assertTrue(beginAssembly(world, airship, 0, 64, 0));
		assertFalse(beginAssembly(world, airship, 0, 64, 0));
		assertFalse(commitDock(world, id));
		cancel(world, id);
		assertFalse(beginDock(world, airship, 0, 64, 0));
		assertTrue(beginAssembly(world, airship, 0, 64, 0));
		commitAssembly(world, airship);
		assertTrue(beginDock(world, airship, 0, 64, 0));
		cancel(world, id);
		assertTrue(beginDock(world, airship, 0, 64, 0));
		assertTrue(commitDock(world, id));
		assertFalse(commitDock(world, id));
	}

	@Test
	public void airshipRightClickDocksIt() {
		build();
		clickCore(owner);
		EntityAirship airship = airship();
		assertEquals("Airship dock: SUCCESS at 0, 64, 0", clickAirship(owner));
		// Docking puts the carried blocks back, and the core's tile data restores its owner.
		assertTrue(world.func_147439_a(0, 63, 0) == Blocks.field_150344_f && world.func_147439_a(-1, 64, 0) == AirshipCore.brake);
		assertEquals("Owner", ((TileEntityAirshipConstructionCore) world.func_147438_o(0, 64, 0)).getOwner());
		// One entity update pass removes the docked airship.
		world.func_72939_s();
		assertTrue(airship.field_70128_L && world.field_72996_f.isEmpty());
		// commitDock removed the record, so the same id may assemble again.
		assertTrue(beginAssembly(world, airship, 0, 64, 0));
	}

	@Test
	public void sneakRightClickAutoDocksToAClearSpot() {
		build();
		clickCore(owner);
		set(1, 64, 0, Blocks.field_150348_b);
		assertEquals("Airship dock: TARGET_BLOCKED at 0, 64, 0", clickAirship(owner));
		assertEquals(Blocks.field_150348_b, world.func_147439_a(1, 64, 0));
		owner.func_70095_a(true);
		// The sneaking click only flags auto-docking; the update pass below moves the airship to a
		// clear spot, here one block up.
		clickAirship(owner);
		world.func_72939_s();
		owner.func_70095_a(false);
		assertEquals("Airship dock: SUCCESS at 0, 65, 0", clickAirship(owner));
		// Everything docks one block higher: the helm at y 65, the planks at y 64.
		assertTrue(world.func_147439_a(1, 65, 0) == AirshipCore.helm && world.func_147439_a(0, 64, 0) == Blocks.field_150344_f);
	}

	@Test
	public void dockRefusals() {
		build();
		clickCore(owner);
		// A non-owner's refusal reports position 0, 0, 0.
		assertEquals("Airship dock: NOT_OWNER at 0, 0, 0", clickAirship(other));
		owner.func_70095_a(true);
		clickAirship(owner);
		owner.func_70095_a(false);
		// With the brake released by the sneak click, docking answers NOT_DOCKED.
		assertTrue(clickAirship(owner).contains("NOT_DOCKED"));
		// The update pass performs the auto-dock and engages the brake again.
		world.func_72939_s();
		airship().setAirshipPose(0, 64, 0, 90.0F);
		assertTrue(clickAirship(owner).contains("ROTATION_NOT_ZERO"));
		// Yaw 359.8 passes the rotation check, so the 0.3 offset in x is what gets refused.
		airship().setAirshipPose(0.3D, 64, 0, 359.8F);
		assertTrue(clickAirship(owner).contains("NOT_ALIGNED"));
		// Refused docks leave the world untouched.
		assertEquals(Blocks.field_150350_a, world.func_147439_a(0, 64, 0));
	}
}
