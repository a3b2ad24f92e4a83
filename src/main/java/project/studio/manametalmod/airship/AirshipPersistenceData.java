/*
 * The data lives in the world's per-world storage under one name and is created on first use. The
 * static methods form a small state machine per airship: beginAssembly adds ASSEMBLING,
 * commitAssembly turns it into ASSEMBLED, beginDock turns that into DOCKING, commitDock removes
 * the record, and cancel rolls back either begin step. Each transition goes through move(), which
 * succeeds only from the expected state and marks the data dirty so it gets saved.
 */
package project.studio.manametalmod.airship;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

/**
 * One record per airship id of the step it is in and its origin, so an interrupted assembly or
 * dock can be found again.
 */
public class AirshipPersistenceData extends WorldSavedData {
	private static final String NAME = "mmm_airships";
	/**
	 * Keyed by the airship UUID string; each tag holds id, state and the origin x, y, z.
	 */
	private final Map<String, NBTTagCompound> records = new HashMap<String, NBTTagCompound>();

	enum State {
		ASSEMBLING, ASSEMBLED, DOCKING
	}

	public AirshipPersistenceData(String name) {
		super(name);
	}

	private static AirshipPersistenceData get(World world) {
		AirshipPersistenceData data = (AirshipPersistenceData) world.perWorldStorage.func_75742_a(AirshipPersistenceData.class, NAME);
		if(data == null) {
			data = new AirshipPersistenceData(NAME);
			world.perWorldStorage.func_75745_a(NAME, data);
		}
		return data;
	}

	public static boolean beginAssembly(World world, EntityAirship airship, int x, int y, int z) {
		AirshipPersistenceData data = get(world);
		String id = airship.getAirshipId().toString();
		// An existing record in any state refuses a second assembly of the same id.
		if(data.records.containsKey(id)) {
			return false;
		}
		NBTTagCompound record = new NBTTagCompound();
		record.func_74778_a("id", id);
		record.func_74778_a("state", State.ASSEMBLING.name());
		data.records.put(id, record);
		// The record is put first so that setOrigin's dirty mark also covers its creation.
		data.setOrigin(record, x, y, z);
		return true;
	}

	public static boolean commitAssembly(World world, EntityAirship airship) {
		return get(world).move(airship.getAirshipId().toString(), State.ASSEMBLING, State.ASSEMBLED);
	}

	public static boolean beginDock(World world, EntityAirship airship, int x, int y, int z) {
		AirshipPersistenceData data = get(world);
		String id = airship.getAirshipId().toString();
		if(!data.move(id, State.ASSEMBLED, State.DOCKING)) {
			return false;
		}
		// The origin is overwritten with the dock position.
		data.setOrigin(data.records.get(id), x, y, z);
		return true;
	}

	public static boolean commitDock(World world, UUID id) {
		return get(world).move(id.toString(), State.DOCKING, null);
	}

	/**
	 * An assembly that was begun is forgotten; a dock that was begun goes back to ASSEMBLED.
	 */
	public static void cancel(World world, UUID id) {
		AirshipPersistenceData data = get(world);
		if(!data.move(id.toString(), State.ASSEMBLING, null)) {
			data.move(id.toString(), State.DOCKING, State.ASSEMBLED);
		}
	}

	private boolean move(String id, State from, State to) {
		NBTTagCompound record = records.get(id);
		// A missing record or any other state fails without change; for example, commitDock on an
		// ASSEMBLED record returns false.
		if(record == null || !record.func_74779_i("state").equals(from.name())) {
			return false;
		}
		// A null target means the step finishes the record, so it is removed.
		if(to == null) {
			records.remove(id);
		} else {
			record.func_74778_a("state", to.name());
		}
		func_76185_a();
		return true;
	}

	private void setOrigin(NBTTagCompound record, int x, int y, int z) {
		record.func_74768_a("x", x);
		record.func_74768_a("y", y);
		record.func_74768_a("z", z);
		func_76185_a();
	}

	@Override
	public void func_76184_a(NBTTagCompound tag) {
		records.clear();
		// Type 10 selects compound entries. Each entry is keyed by its stored id, so if an id
		// repeats, the last one is kept.
		NBTTagList list = tag.func_150295_c("airships", 10);
		for(int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound record = list.func_150305_b(i);
			records.put(record.func_74779_i("id"), record);
		}
	}

	@Override
	public void func_76187_b(NBTTagCompound tag) {
		NBTTagList list = new NBTTagList();
		for(NBTTagCompound record : records.values()) {
			list.func_74742_a(record.func_74737_b());
		}
		tag.func_74782_a("airships", list);
	}
}
