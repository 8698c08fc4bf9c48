/*
 * Reads a level text file into lists of spawners, signals, path nodes and animations, then wires
 * them together. After a target line and an overlay line, each line is a comma-separated record
 * whose first field picks its kind. Spawners, linked signals and nodes also get a MapEntry in
 * entries, keyed by id. linkEntries runs after the whole file is read, so records may refer to ids
 * on later lines. load disposes graphics assets before parsing, and each parse clears and refills
 * the same lists the getters return.
 */
package se.ralnora.marcal.lanes.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.a.Path;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.graphics.effects.AnimatedBillboard;
import se.ralnora.marcal.lanes.graphics.effects.GlitterEmitter;
import se.ralnora.marcal.lanes.graphics.effects.GlowPulse;
import se.ralnora.marcal.lanes.graphics.effects.SmokeEmitter;
import se.ralnora.marcal.lanes.graphics.effects.SpinningSprite;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;
import se.ralnora.marcal.lanes.model.vehicle.node.FlagNode;
import se.ralnora.marcal.lanes.model.vehicle.node.PauseNode;
import se.ralnora.marcal.lanes.model.vehicle.node.ProbabilisticNode;
import se.ralnora.marcal.lanes.model.vehicle.node.SpawnSchedule;

/**
 * Loads the map data from a text file.
 */
public final class LevelMap {
	
	/**
	 * Set by a "0" record; a file without one keeps the previous level's values.
	 */
	private int[] timings;
	
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	private List nodes = new ArrayList();
	private List lights = new ArrayList();
	private List roads = new ArrayList();
	private List animations = new ArrayList();
	
	private String mapPath;
	private int target;
	
	/**
	 * One id space shared by spawners, linked signals and nodes; a repeated id replaces the
	 * earlier entry.
	 */
	private Map entries;
	
	public LevelMap() {}
	
	/**
	 * @return the timings of the different traffic lights.
	 */
	public final int getTiming(int phase) {
		// Clamps to phases 1–3: phase 5 reads timings[2], and phase 0 or below reads timings[0].
		// timings stays null until a "0" record is parsed.
		if ( phase > timings.length ) phase = 3;
		if ( phase <= 0 ) phase = 1;
		return timings[phase-1];
	}
	
	public final List getRoads() {
		return roads;
	}

	public final List getLights() {
		return lights;
	}

	public final String getMapPath() {
		return mapPath;
	}

	public final int getTarget() {
		return target;
	}

	public final List getNodes() {
		return nodes;
	}
	
	public final List getAnimations() {
		return animations;
	}
	
	public final void load(String name) {
		// Clear current assets
		GraphicsAssets.disposeAll();
		// Disposal comes first because parsing builds signals that request graphics regions.
		parseFile("maps/data/" + name + ".txt");
	}
	
	/**
	 * Gets the map name for the specified level.
	 * @param name the name of the level file
	 * @return the name of the associated image
	 */
	public static String readMapPath(String name) {
		String mapName = null;
		try {
			// Only the first two lines are read, and the first is parsed and dropped. An
			// IOException returns null.
			BufferedReader in = Gdx.files.internal("maps/data/" + name + ".txt").reader(64);
			// The leading number is skipped here
			Integer.parseInt(in.readLine());
			mapName = "maps/" + in.readLine();
			in.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mapName;
	}
	
	/**
	 * Parses the level file.
	 * @param name the level file
	 */
	private void parseFile(String name) {
		nodes.clear();
		roads.clear();
		lights.clear();
		animations.clear();
		
		entries = new HashMap();
		
		try {
			BufferedReader in = Gdx.files.internal(name).reader(64);
			
			// The leading number is the level's target
			target = Integer.parseInt(in.readLine());
			
			// Map overlay
			mapPath = "maps/" + in.readLine();
			
			// Fields for the loop
			MapEntry entry;
			Object obj;
			Node node;
			
			// A blank line splits into one empty field and matches no record kind. Fields are not
			// trimmed, so spaces make parseInt throw.
			while (true) {
				
				// Read line
				String rawLine = in.readLine();
				if (rawLine == null) break;
				String[] line = rawLine.split(",");
				
				if (line[0].equals("0")) {
					// Parse phase timings
					timings = new int[3];
					timings[0] = Integer.parseInt(line[1]);
					timings[1] = Integer.parseInt(line[2]);
					timings[2] = Integer.parseInt(line[3]);
				}
				else if (line[0].equals("2")) {
					
					// Spawner
					// Parse globals
					obj = new SpawnSchedule( Integer.parseInt(line[2]), Integer.parseInt(line[3]) );
					
					// Vehicle weights
					int[][] weights = new int[(line.length - 4) / 2][2];
					
					// Fields: 1 id, 2–3 schedule values, then weight pairs from field 4. With 9
					// fields, (9-4)/2 = 2 pairs come from fields 4–7 and the last field is
					// ignored.
					for ( int i=0;  i<weights.length; i++ ) {
						weights[i][0] = Integer.parseInt(line[i*2+4]);
						weights[i][1] = Integer.parseInt(line[i*2+5]);
					}
					
					((SpawnSchedule)obj).setWeights(weights);
					
					entry = new MapEntry(this, obj);
					entry.id = Integer.parseInt(line[1]);
					
					entries.put(entry.id, entry);
					roads.add(obj);
					
				}
				else if (line[0].equals("1")) {
					
					// Traffic light
					obj = new LinkedSignal(
						Integer.parseInt(line[1]),
						Integer.parseInt(line[2]),
						line.length > 7 ? Integer.parseInt(line[7]) : 1
					);
					
					((LinkedSignal)obj).setRotation(Integer.parseInt(line[3]));
					
					// Configure arrows
					int arrows = Integer.parseInt( line[4] );
					((LinkedSignal)obj).setArrows( (arrows & 1) != 0, (arrows & 4) != 0, (arrows & 2) != 0 );
					
					// Register node links
					entry = new MapEntry(this, obj);
					// Fields: 1–2 position, 3 rotation, 4 arrow bits (1 up, 2 right, 4 left, so 5
					// is up and left), 5 id, 6 next signal id or -1, optional 7 style (default 1),
					// optional 8 lane node id (default -1).
					entry.id = Integer.parseInt(line[5]);
					entry.nextId = Integer.parseInt(line[6]);
					entry.parentId = line.length > 8 ? Integer.parseInt(line[8]) : -1;

					entries.put(entry.id, entry);
					lights.add(obj);
				}
				else if (line[0].equals("4")) {
					
					// Traffic light
					
					int[] params = new int[16];
					// Takes exactly 16 ints from fields 3–18, four segments of four values.
					// Two-way signals get no entry, so nothing links to them.
					for ( int i=0; i<params.length; i++ ) params[i] = Integer.parseInt(line[i+3]);
					
					obj = new TwoWaySignal(
						Integer.parseInt(line[1]),
						Integer.parseInt(line[2]),
						params
					);
					
					lights.add(obj);
				}
				else if (line[0].equals("3")) {
					
					// Nodes
					obj = null;
					node = null;
					entry = null;
					
					// Construct node
					switch ( Integer.parseInt(line[1]) )
					{
					// Node fields: 1 kind, 2 id, 3–4 position, 5 parent path id, 6 next id, then
					// kind-specific fields. A kind outside 0–4 leaves entry null, and the put
					// below throws.
					case 0:
						
						node = new Node(
							Integer.parseInt(line[3]), // PosX
							Integer.parseInt(line[4])  // PosY
						);
						
						entry = new MapEntry(this, node);
						entry.id = Integer.parseInt(line[2]);
						entry.nextId = Integer.parseInt(line[6]);
						entry.parentId = Integer.parseInt(line[5]);
						// -1 means no alternative; linking casts to ProbabilisticNode only when
						// extraId is not -1.
						entry.extraId = -1;
						
						break;
						
					case 3:
						
						node = new ProbabilisticNode(
							Integer.parseInt(line[3]), // PosX
							Integer.parseInt(line[4]), // PosY
							Float.parseFloat( line[8] ), // Left probability
							Integer.parseInt(line[9]), Integer.parseInt(line[10]) // Probability range
						);
						
						entry = new MapEntry(this, node);
						entry.id = Integer.parseInt(line[2]);
						entry.nextId = Integer.parseInt(line[6]);
						entry.parentId = Integer.parseInt(line[5]);			
						// Field 7 names the alternative node, which is resolved during linking.
						entry.extraId = Integer.parseInt(line[7]);
						
						break;
						
					case 2:
						
						node = new CountNode(
							Integer.parseInt(line[3]), // PosX
							Integer.parseInt(line[4])  // PosY
						);
						
						entry = new MapEntry(this, node);
						entry.id = Integer.parseInt(line[2]);
						entry.nextId = Integer.parseInt(line[6]);
						entry.parentId = Integer.parseInt(line[5]);
						entry.extraId = -1;
						break;
						
					case 4:
						
						node = new PauseNode(
							Integer.parseInt(line[3]), // PosX
							Integer.parseInt(line[4]), // PosY
							Integer.parseInt(line[7]) // Duration
						);
						
						entry = new MapEntry(this, node);
						entry.id = Integer.parseInt(line[2]);
						entry.nextId = Integer.parseInt(line[6]);
						entry.parentId = Integer.parseInt(line[5]);
						entry.extraId = -1;
						
						break;
						
					case 1:
						
						// Field 7 is a boolean: any text but true, ignoring case, is false.
						node = new FlagNode(
							Integer.parseInt(line[3]), // PosX
							Integer.parseInt(line[4]), // PosY
							Integer.parseInt(line[8]),
							Integer.parseInt(line[9]),
							Boolean.parseBoolean( line[7] )
						);
						
						entry = new MapEntry(this, node);
						entry.id = Integer.parseInt(line[2]);
						entry.nextId = Integer.parseInt(line[6]);
						entry.parentId = Integer.parseInt(line[5]);
						entry.extraId = -1;
						
						break;
					}
					
					nodes.add(node);
					entries.put(entry.id, entry);
				}
				else if ( line[0].equals("5") ) {
					
					// Animations
					
					int x = Integer.parseInt(line[1]);
					int y = Integer.parseInt(line[2]);
					int type = Integer.parseInt(line[3]);
					
					Object anim = null;
					
					// Kinds 0, 3, 5 and 6 are fans differing in sprite and last argument; 1 and 4
					// are smoke, 2 a billboard, 7 and 9 glows, and 8 glitter. Any other kind adds
					// null.
					switch (type)
					{
					case 0:
					{
						anim = new SpinningSprite(x,y, "anim_fan1", 5);
						break;
					}
					case 3:
					{
						anim = new SpinningSprite(x,y, "anim_fan2", 5);
						break;
					}
					case 5:
					{
						anim = new SpinningSprite(x,y, "anim_fan1", 2);
						break;
					}
					case 6:
					{
						anim = new SpinningSprite(x,y, "anim_fan2", 2);
						break;
					}
					case 1:
					{
						anim = new SmokeEmitter(x, y, Color.LIGHT_GRAY);
						break;
					}
					case 4:
					{
						anim = new SmokeEmitter(x, y, Color.WHITE);
						break;
					}
					case 2:
					{
						anim = new AnimatedBillboard(x, y);
						break;
					}
					case 7:
					{
						anim = new GlowPulse(x, y, GlowPulse.ORANGE, true);
						break;
					}
					case 9:
					{
						anim = new GlowPulse(x, y, GlowPulse.RED, true);
						break;
					}
					case 8:
					{
						anim = new GlitterEmitter(x, y);
						break;
					}
					}
					
					animations.add(anim);
				}
			}
			
			in.close();
			
			// Link entities
			linkEntries();
						
		} catch (IOException e) {
			// An IOException skips linking, so the lists keep whatever was parsed, unlinked.
			e.printStackTrace();
		}
	}
	
	/**
	 * Recreates the links between objects after the file has been loaded.
	 */
	private void linkEntries() {
		Node node;
		Path path;
		MapEntry entry, otherEntry;
		
		// HashMap order is unspecified, so path heads are picked by smallest id rather than by
		// visit order. Spawner entries match neither branch.
		for (Object item : entries.values()) {
			entry = (MapEntry) item;
			if ( entry.node instanceof Node ) {
				
				// Path nodes
				node = (Node)entry.node;
				
				// Check for node link
				otherEntry = (MapEntry) entries.get(entry.nextId);
				// A nextId with no entry leaves the node without a successor.
				if (otherEntry != null)
					node.setNext( (Node) otherEntry.node );
				
				// Check for path link
				otherEntry = (MapEntry) entries.get(entry.parentId);
				// The parent entry must exist and hold a Path.
				path = (Path) otherEntry.node;
				
				// minChildId starts at -1. For children 12, 7 and 9, visited in any order, 7 ends
				// as the head.
				if ( otherEntry.minChildId > entry.id || otherEntry.minChildId == -1 ) {
					path.setHead(node);
					otherEntry.minChildId = entry.id;
				}
				
				// Check for alternative node link
				if ( entry.extraId != -1 ) {
					// extraId is set only by kind 3 records.
					otherEntry = (MapEntry) entries.get(entry.extraId);
					((ProbabilisticNode)node).setAlternative( (Node) otherEntry.node );
				}
				
				node.setPath(path);
				
			}
			else if ( entry.node instanceof LinkedSignal ) {
				
				// Traffic signals
				LinkedSignal signal = (LinkedSignal)entry.node;
				
				// Check for signal link
				if ( entry.nextId != -1 )
					signal.linkTo( (LinkedSignal) ((MapEntry)entries.get(entry.nextId)).node );
				
				// Check for path link
				if ( entry.parentId != -1 )
					signal.setLane( (Node) ((MapEntry)entries.get(entry.parentId)).node );
			}
		}
	}
	
}
