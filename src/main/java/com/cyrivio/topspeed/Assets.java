/*
 * Loads the game's models, textures, texture regions, animations and sounds into public static
 * fields, spread over nine phases. Each call to load runs one phase, so a caller can call it
 * repeatedly and show progress through getLoadPhase. load dispatches on loadPhase and runs the
 * matching private phase method. It then advances the counter, except after the ninth phase, where
 * it returns true instead. The static fields are shared with the rest of the program, which reads
 * them directly once loading has passed the phase that fills them. dispose walks those fields by
 * reflection, releases what they hold and rewinds the counter.
 */
package com.cyrivio.topspeed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.ModelLoaderHints;
import com.badlogic.gdx.graphics.g3d.loaders.ModelLoaderRegistry;
import com.badlogic.gdx.graphics.g3d.loaders.wavefront.ObjLoader;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;
import com.badlogic.gdx.utils.Disposable;
import com.cyrivio.music.MusicHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Assets {

	//***** IN-GAME *****
	public static BitmapFont font;
	/**
	 * Filled in loadPhase7 together with driverTex.
	 */
	public static StillModel driverMod;
	public static Texture driverTex;

	static ObjLoader objLoader = new ObjLoader();
	TextureLoader lod;
	
	//***** LOADING INTERFACE *****
	public static int loadPhase = 0; 
	//loads one phase per call; returns true once the last phase is done
	public static boolean load(){
		// A value outside 0 to 8 matches no case. Nothing is loaded, the counter is still
		// incremented and false is returned.
		switch(loadPhase){
			case 0: 
				System.out.println(".................................LOADPHASE 1");
				loadPhase1();
				break;
			case 1:
				System.out.println(".................................LOADPHASE 2");
				loadPhase2();
				break;
			case 2:
				System.out.println(".................................LOADPHASE 3");
				loadPhase3();
				break;
			case 3:
				System.out.println(".................................LOADPHASE 4");
				loadPhase4();
				break;
			case 4:
				System.out.println(".................................LOADPHASE 5");
				loadPhase5();
				break;
			case 5:
				System.out.println(".................................LOADPHASE 6");
				loadPhase6();
				break;
			case 6:
				System.out.println(".................................LOADPHASE 7");
				loadPhase7();
				break;
			case 7:
				System.out.println(".................................LOADPHASE 8");
				loadPhase8();
				break;
			case 8:
				System.out.println(".................................LOADPHASE 9");
				loadPhase9();
				// Returns before the increment below, so loadPhase stays at 8 after the last
				// phase. From a fresh start, the first eight calls return false and the ninth
				// returns true.
				return true;
		}
		// Only the first eight cases reach here. For example, a call with loadPhase 3 runs
		// loadPhase4 and leaves the counter at 4.
		loadPhase++;
		return false;
	}
	/**
	 * Reports the same counter load uses, so it tells how many phases have run. After the last
	 * phase it still reads 8, not 9.
	 */
	public static int getLoadPhase(){ return loadPhase; }
	private static void loadPhase1(){
		// One hints object, built with true, is shared by every model this phase loads.
		ModelLoaderHints mdh = new ModelLoaderHints(true);
		// Stores into the array created by the field initializer below, which exists from class
		// initialization on. Each Const index must be below 5, or the store throws
		// ArrayIndexOutOfBoundsException.
		bikeMods[Const.DUCATI] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/ducati1.obj"), mdh);
		bikeMods[Const.DIRTBIKE] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/dirtbike1.obj"), mdh);
		bikeMods[Const.SCOOTER] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/scooter1.obj"), mdh);
		bikeMods[Const.HARLEY] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/harley1.obj"), mdh);
		bikeMods[Const.INDIAN] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/indian1.obj"), mdh);
	}//**************************************************************************//
	/**
	 * Created once when the class initializes, not by a phase. dispose only clears its slots, so a
	 * second loading run refills the same length-5 array.
	 */
	public static StillModel[] bikeMods = new StillModel[5];
	private static void loadPhase2(){
		// Unlike bikeMods, this array is replaced by a fresh one on each run of this phase. The
		// true argument to each Texture asks for mipmaps.
		bikeTexs = new Texture[5];
		bikeTexs[Const.DUCATI] = new Texture(Gdx.files.internal("vehicles/ducati1.png"), true);
		bikeTexs[Const.DIRTBIKE] = new Texture(Gdx.files.internal("vehicles/dirtbike1.png"), true);
		bikeTexs[Const.SCOOTER] = new Texture(Gdx.files.internal("vehicles/scooter1.png"),true);
		bikeTexs[Const.HARLEY] = new Texture(Gdx.files.internal("vehicles/harley1.png"), true);
		bikeTexs[Const.INDIAN] = new Texture(Gdx.files.internal("vehicles/indian1.png"), true);
	}//**************************************************************************//
	public static Texture[] bikeTexs;
	private static void loadPhase3(){
		ModelLoaderHints mdh = new ModelLoaderHints(true);
		// Thirteen slots, but only the eight named constants are filled here, and the rest stay
		// null. dispose's array loop passes over those null slots because null is not Disposable.
		carMods = new StillModel[13];
		carMods[Const.BRONCO] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/cars/bronco.obj"), mdh);
		carMods[Const.CAR1] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/cars/car1.obj"), mdh);
		carMods[Const.CAR2] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/cars/car2.obj"), mdh);
		carMods[Const.JEEP1] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/cars/jeep1.obj"), mdh);
		carMods[Const.PICKUP] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/cars/pickup1.obj"), mdh);
		carMods[Const.TRUCK] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/cars/truck1.obj"), mdh);
		carMods[Const.VAN] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/cars/van1.obj"), mdh);
		carMods[Const.WAGON] = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/cars/wagon1.obj"), mdh);
	}//**************************************************************************//
	public static StillModel[] carMods;
	private static void loadPhase4(){
		// Sized to match carMods, with the same eight indices filled, so a model and its texture
		// share an index.
		carTexs = new Texture[13];
		carTexs[Const.BRONCO] = new Texture(Gdx.files.internal("vehicles/cars/bronco1.png"), true);
		carTexs[Const.CAR1] = new Texture(Gdx.files.internal("vehicles/cars/car1.png"), true);
		carTexs[Const.CAR2] = new Texture(Gdx.files.internal("vehicles/cars/car2.png"), true);
		carTexs[Const.JEEP1] = new Texture(Gdx.files.internal("vehicles/cars/jeep1.png"), true);
		carTexs[Const.PICKUP] = new Texture(Gdx.files.internal("vehicles/cars/pickup1.png"), true);
		carTexs[Const.TRUCK] = new Texture(Gdx.files.internal("vehicles/cars/truck1.png"), true);
		carTexs[Const.VAN] = new Texture(Gdx.files.internal("vehicles/cars/van1.png"), true);
		carTexs[Const.WAGON] = new Texture(Gdx.files.internal("vehicles/cars/wagon1.png"), true);
		//select menu
		selectTex = new Texture(Gdx.files.internal("sprites/select.png"));
		arrow = new TextureRegion(selectTex,0,0,72,119);
		// The icons sit on an 80-pixel stride with width 72, at x 0, 80, 160, 240 and 320, leaving
		// 8-pixel gaps between them.
		lifeIcon = new TextureRegion(selectTex,80,0,72,66);
		speedIcon = new TextureRegion(selectTex,160,0,72,66);
		turnIcon = new TextureRegion(selectTex,240,0,72,66);
		accelIcon = new TextureRegion(selectTex,320,0,72,66);
		trr = new TextureRegion(selectTex,0,384,128,128);
		t3dr = new TextureRegion(selectTex,192,384,72,72);
		guuulp = new TextureRegion(selectTex,320,384,128,128);
		moreGames = new TextureRegion(selectTex,320,256,149,125);
		// The four bars are stacked 16 pixels apart, at y 128, 144, 160 and 176, each 15 pixels
		// tall, so a 1-pixel gap separates them.
		lifeBar = new TextureRegion(selectTex,0,128,57,15);
		speedBar = new TextureRegion(selectTex,0,144,57,15);
		turnBar = new TextureRegion(selectTex,0,160,57,15);
		accelBar = new TextureRegion(selectTex,0,176,57,15);
		statBacker = new TextureRegion(selectTex,64,128,104,203);
		bikeBacker = new TextureRegion(selectTex,176,128,100,100);
		ringIcon = new TextureRegion(selectTex,288,128,51,51);
	}//**************************************************************************//
	public static Texture[] carTexs;
	public static Texture selectTex;
	/**
	 * These regions reference selectTex and hold no pixels of their own. They stay valid only
	 * while that texture is loaded.
	 */
	public static TextureRegion arrow,lifeIcon,speedIcon,turnIcon,accelIcon,trr,guuulp,t3dr,moreGames,
							   lifeBar,speedBar,turnBar,accelBar,statBacker,bikeBacker,ringIcon;
	/**
	 * Fills only textures, all mipmapped. The matching meshes come in loadPhase6, so a level needs
	 * both phases done before it can be drawn.
	 */
	private static void loadPhase5(){

		//water textures
		tw_waterTex = new Texture(Gdx.files.internal("envi/beach2/water1.png"), true);
		//beach textures
		beachRdTex = new Texture(Gdx.files.internal("envi/beach2/beach_road.png"),true);
		beachSandTex = new Texture(Gdx.files.internal("envi/beach2/beach_sand.png"),true);
		beachTreeTex = new Texture(Gdx.files.internal("envi/beach2/beach_tree.png"), true);
		//valley textures
		valley_hillTex = new Texture(Gdx.files.internal("envi/valley/valley_hill.png"),true);
		valley_roadTex = new Texture(Gdx.files.internal("envi/valley/valley_road.png"),true);
		//canyon textures
		canyon_mtnTex = new Texture(Gdx.files.internal("envi/canyon/canyon_wall.png"),true);
		canyon_roadTex = new Texture(Gdx.files.internal("envi/canyon/canyon_road.png"),true);
		//bamboo textures
		bamboo_roadTex = new Texture(Gdx.files.internal("envi/bamboo/bamboo_road.png"),true);
		bamboo_forestTex = new Texture(Gdx.files.internal("envi/bamboo/bamboo_wall.png"),true);
		//bridge textures
		bridgeTex = new Texture(Gdx.files.internal("envi/bridge/bridge.png"),true);
		bridgeTreeTex = new Texture(Gdx.files.internal("envi/bridge/bridge_tree.png"),true);
		//city textures
		city_roadTex = new Texture(Gdx.files.internal("envi/city/city_road.png"),true);
		city_buildTex = new Texture(Gdx.files.internal("envi/city/city_build.png"),true);
		city_hillTex = new Texture(Gdx.files.internal("envi/city/city_hill.png"),true);
		//town textures
		town_roadTex = new Texture(Gdx.files.internal("envi/town/town_road.png"),true);
		town_buildTex = new Texture(Gdx.files.internal("envi/town/town_build.png"),true);
		town_treeTex = new Texture(Gdx.files.internal("envi/town/town_tree.png"),true);
		town_guardTex = new Texture(Gdx.files.internal("envi/town/town_guard.png"),true);
		//warehouse textures
		ware_roadTex = new Texture(Gdx.files.internal("envi/warehouse/ware_road.png"),true);
		ware_buildTex = new Texture(Gdx.files.internal("envi/warehouse/ware_build.png"),true);
		ware_fenceTex = new Texture(Gdx.files.internal("envi/warehouse/ware_fence.png"),true);
		

	}//**************************************************************************//
	public static Texture tw_waterTex, beachRdTex, beachSandTex, beachTreeTex, valley_hillTex, valley_roadTex, canyon_mtnTex, canyon_roadTex,
						  bamboo_roadTex, bamboo_forestTex;
	private static void loadPhase6(){
		//load meshes
		ModelLoaderHints mdh = new ModelLoaderHints(true);
		//water meshes
		tw_waterMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/beach2/water1.obj"));
		//beach meshes
		beachTreeA = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/beach2/beach_tree_A.obj"));
		beachTreeB = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/beach2/beach_tree_B.obj"));
		beachSandA = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/beach2/beach_sand_A.obj"),mdh);
		beachSandB = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/beach2/beach_sand_B.obj"),mdh);
		beachRoad = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/beach2/beach_road.obj"));
		//canyon meshes
		canyon_mtn = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/canyon/canyon_wall_A.obj"));
		canyon_road = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/canyon/canyon_road.obj"),mdh);
		//valley meshes
		valley_hilla = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/valley/valley_hill_A.obj"));
		valley_hillb = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/valley/valley_hill_B.obj"));
		valley_roada = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/valley/valley_road_A.obj"),mdh);
		valley_roadb = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/valley/valley_road_B.obj"),mdh);
		
		//tunnel meshes
		tunnelMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/tunnel/tunnel1.obj"),mdh);
		tunnelEntMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/tunnel/tunnel_entrance.obj"),mdh);
		// The only texture in this phase, and it is loaded without mipmaps.
		tunnelTex = new Texture(Gdx.files.internal("envi/tunnel/tunnel1.png"));
		
		//bamboo meshes
		bamboo_road = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/bamboo/bamboo_road.obj"),mdh);
		bamboo_forest = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/bamboo/bamboo_forest_A.obj"), mdh);
		//bridge meshes
		bridgeMod = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/bridge/bridge.obj"),mdh);
		bridgeTreeMod = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/bridge/bridge_tree.obj"),mdh);
		//city meshes
		city_roadMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/city/city_road.obj"),mdh);
		city_buildMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/city/city_build.obj"),mdh);
		city_hillMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/city/city_hill.obj"),mdh);
		//town meshes
		town_roadMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/town/town_road.obj"),mdh);
		town_buildMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/town/town_build.obj"),mdh);
		town_treeMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/town/town_tree.obj"),mdh);
		town_guardMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/town/town_guard.obj"),mdh);
		//warehouse meshes
		ware_road = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/warehouse/ware_road.obj"),mdh);
		ware_builda = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/warehouse/ware_build_A.obj"),mdh);
		ware_buildb = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/warehouse/ware_build_B.obj"),mdh);
		ware_fence = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("envi/warehouse/ware_fence.obj"),mdh);

	}//**************************************************************************//
	public static StillModel tw_waterMesh,beachTreeA,beachTreeB,beachSandA,beachSandB,beachRoad,valley_hilla,valley_hillb,valley_roada,valley_roadb,
							 canyon_mtn,canyon_road,tunnelMesh,tunnelEntMesh,bamboo_forest,bamboo_road;
	public static Texture tunnelTex;
	/**
	 * Loads the driver model, the special vehicles, pickups and power-ups, then the sprite sheets
	 * and animations built from them.
	 */
	private static void loadPhase7(){
		ModelLoaderHints mdh = new ModelLoaderHints(true);
		driverMod = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("user/driver3.obj"), mdh);
		driverTex = new Texture(Gdx.files.internal("user/driver1.png"));
		
		//special vehicles
		jumpMod = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("vehicles/cars/jump1.obj"), mdh);
		jumpTex = new Texture(Gdx.files.internal("vehicles/cars/jump1.png"), true);
		//other environment meshes
		coinTexa = new Texture(Gdx.files.internal("other/coina.png"));
		coina = new TextureRegion(coinTexa,0,0,64,64);
		hoopMesh = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("other/hoop1.obj"), mdh);
		hoopTex = new Texture(Gdx.files.internal("other/hoop1.png"),true);

		boulderTex = new Texture(Gdx.files.internal("powers/powerup_ball_01.png"));
		boulderMod = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("powers/ball1.obj"), mdh);
		shellTex = new Texture(Gdx.files.internal("powers/shell1.png"));
		shellMod = ModelLoaderRegistry.loadStillModel(Gdx.files.internal("powers/shell1.obj"), mdh);
		itemBoxTex = new Texture(Gdx.files.internal("powers/itembox.png"));
		itemBoxActive = new TextureRegion(itemBoxTex, 0, 0, 128, 128);
		itemBoxDead = new TextureRegion(itemBoxTex, 128, 0, 128, 128);

		//sprites
		fireTex = new Texture(Gdx.files.internal("sprites/fire1.png"),true);
		TextureRegion[] fs = new TextureRegion[8];
		// Frames step 48 pixels across the sheet but are 50 wide, so neighbours overlap by 2
		// pixels. The eighth frame ends at x 7*48+50 = 386.
		for(int i=0;i<fs.length;i++) fs[i] = new TextureRegion(fireTex,i*48,0,50,100);
		// Eight frames at 0.03 seconds each give a 0.24-second cycle.
		fireSprite = new Animation(0.03f,fs);
		// Nine frames at about 1/15 second each, roughly 0.6 seconds in total. The first frame
		// sits at y 128, then the frames run in rows of three at y 192, 256 and 320.
		expSprite = new Animation(0.06666667f,
				new TextureRegion(fireTex,192,128,128,64),
				new TextureRegion(fireTex,0,192,128,64),
				new TextureRegion(fireTex,128,192,128,64),
				new TextureRegion(fireTex,256,192,128,64),
				new TextureRegion(fireTex,0,256,128,64),
				new TextureRegion(fireTex,128,256,128,64),
				new TextureRegion(fireTex,256,256,128,64),
				new TextureRegion(fireTex,0,320,128,64),
				new TextureRegion(fireTex,128,320,128,64)
				);
		// Three 64-pixel frames at 0.1 seconds each, taken from the row at y 128.
		streakAnim = new Animation(0.1f, new TextureRegion(fireTex,0,128,64,64),
										   new TextureRegion(fireTex,64,128,64,64),
										   new TextureRegion(fireTex,128,128,64,64)
										   );
		boostFlare = new TextureRegion(fireTex,320,128,45,60);
		boulderIcon = new TextureRegion(fireTex, 0, 384,128,128);
		fireIcon = new TextureRegion(fireTex, 128, 384,128,128);
		lightningIcon = new TextureRegion(fireTex, 256, 384,128,128);
		// Spans y 106 to 128, ending just above the streakAnim frames.
		streak = new TextureRegion(fireTex,0,106,256,22);
		lightBolt = new TextureRegion(fireTex,384,0,128,512);
		archTex = new Texture(Gdx.files.internal("sprites/arch.png"));
		TextureRegion[] archf = new TextureRegion[8];
		// Lays the frames out on a grid five columns wide with 50-by-100 cells. Indices 0 to 4
		// fill the top row, and 5 to 7 go to the second row at y 100. For example, i = 6 gives x
		// 50 and y 100.
		for(int i=0;i<archf.length;i++) archf[i] = new TextureRegion(archTex,(i%5)*50,(i/5)*100,50,100);
		archSprite = new Animation(0.03f,archf);
		sparkTex = new Texture(Gdx.files.internal("sprites/spark.png"));
		// Five frames at 0.05 seconds each, 0.25 seconds in all. The first four fill the top row
		// and the fifth starts the second row.
		sparkAnim = new Animation(0.05f, 
									new TextureRegion(sparkTex,0,0,64,64),
									new TextureRegion(sparkTex,64,0,64,64),
									new TextureRegion(sparkTex,128,0,64,64),
									new TextureRegion(sparkTex,192,0,64,64),
									new TextureRegion(sparkTex,0,64,64,64)
									);	
		shadowTex = new Texture(Gdx.files.internal("sprites/shadow.png"));
		shadow = new TextureRegion(shadowTex, 0, 0, 128, 128);
		tredTex = new Texture(Gdx.files.internal("sprites/tred.png"));
		// The two tread regions sit side by side, each 32 wide.
		tredB = new TextureRegion(tredTex, 0, 0, 32, 64);
		tredW = new TextureRegion(tredTex, 32, 0, 32, 64);
		paveTex = new Texture(Gdx.files.internal("powers/powerup_ball_tread.png"));
		pave = new TextureRegion(paveTex, 0, 0, 128,128);
		bulletTex = new Texture(Gdx.files.internal("sprites/bullet.png"));
		bullet = new TextureRegion(bulletTex, 0, 0, 64, 64);
	}//**************************************************************************//
	public static Texture shadowTex,tredTex,paveTex;
	public static TextureRegion tredB,tredW,pave,shadow;
	public static Texture fireTex, sparkTex;
	public static Animation fireSprite, expSprite, streakAnim, sparkAnim;
	public static TextureRegion boostFlare,boulderIcon,fireIcon,lightningIcon,streak,lightBolt;
	public static Animation archSprite;
	public static Texture archTex;
	/**
	 * Cuts menu, button and HUD regions from three sheets, plus buttons and title animations from
	 * titleTex. It ends by handing music loading to MusicHandler.
	 */
	private static void loadPhase8(){
		//****** LOAD HIGH SCORES DATA ******
		scoresTex = new Texture(Gdx.files.internal("sprites/highscores.png"));
		topScore = new TextureRegion(scoresTex,0,0,302,61);
		scoreBacker = new TextureRegion(scoresTex,0,64,401,44);
		scoreBackerHighlight = new TextureRegion(scoresTex,0,128,401,44);
		scoreReg = new TextureRegion(scoresTex,0,192,164,48);
		timeReg = new TextureRegion(scoresTex,320,192,116,44);
		lock = new TextureRegion(scoresTex,432,0,80,80);
		unlockPrompt = new TextureRegion(scoresTex,0,256,305,142);
		rateButton = new TextureRegion(scoresTex,320,256,147,125);
		//****** LOAD BUTTONS DATA ******
		buttonTex = new Texture(Gdx.files.internal("other/buttons.png"));
		home = new TextureRegion(buttonTex,0,0,128,128);
		menu = new TextureRegion(buttonTex,0,128,128,128);
		back = new TextureRegion(buttonTex,128,128,128,128);
		//****** LOAD HUD DATA ******
		hudTex = new Texture(Gdx.files.internal("sprites/hud.png"));
		// boostArch and hudBacker both span the full 480-pixel sheet width.
		boostArch = new TextureRegion(hudTex,0,269,480,96);
		hudBacker = new TextureRegion(hudTex,0,0,480,86);
		lapBacker = new TextureRegion(hudTex,128,192,75,63);
		hurtBlur = new TextureRegion(hudTex,384,192,64,64);
		blackness = new TextureRegion(hudTex,0,256,64,64);
		warn = new TextureRegion(hudTex,0,320,228,192);
		lifeFull = new TextureRegion(hudTex,320,192,32,30);
		lifeEmpty = new TextureRegion(hudTex,256,192,32,30);
		boostFull = new TextureRegion(hudTex,64,192,29,55);
		boostEmpty = new TextureRegion(hudTex,0,192,29,55);
		ballIcon = new TextureRegion(hudTex,128,64,128,128);
		powerBacker = new TextureRegion(hudTex,0,384,200,40);
		powerFiller = new TextureRegion(hudTex,128,448,40,40);
		xOut = new TextureRegion(hudTex,192,320,64,64);
		lapReg = new TextureRegion(hudTex,128,256,95,41);
		playButton = new TextureRegion(titleTex,0,320,173,129);
		retryButton = new TextureRegion(titleTex,192,320,173,129);
		menuButton = new TextureRegion(titleTex,384,320,113,111);
		// Two frames at 0.25 seconds, a half-second loop.
		titleFlash = new Animation(0.25f, new TextureRegion(titleTex,0,512,128,64),
										  new TextureRegion(titleTex,128,512,128,64)
										  );
		// Four frames at 0.125 seconds, also a half-second loop, taken from the row at y 576.
		titleSpin = new Animation(0.125f, new TextureRegion(titleTex,0,576,128,64),
										  new TextureRegion(titleTex,128,576,128,64),
										  new TextureRegion(titleTex,256,576,128,64),
										  new TextureRegion(titleTex,384,576,128,64)
										  );
		musicButton = new TextureRegion(hudTex,256,256,113,111);
		soundButton = new TextureRegion(hudTex,384,256,113,111);
		exitButton = new TextureRegion(hudTex,384,384,113,111);
		pauseButton = new TextureRegion(hudTex,256,384,113,111);
		bigPressButton = new TextureRegion(hudTex,0,320,151,103);
		smallPressButton = new TextureRegion(hudTex,0,425,91,88);
		// ghost and invin sit at y 640, below every other region cut from hudTex here.
		ghost = new TextureRegion(hudTex,0,640,128,128);
		invin = new TextureRegion(hudTex,128,640,128,128);
		// Paired with MusicHandler.dispose, which dispose calls first.
		MusicHandler.loadMusic();
	}//**************************************************************************//
	public static Texture scoresTex;
	public static TextureRegion topScore,scoreBacker,scoreBackerHighlight,scoreReg,timeReg,lock,unlockPrompt,rateButton;

	public static Texture buttonTex;
	public static TextureRegion home,menu,back;

	public static Texture hudTex;
	public static TextureRegion boostArch,hudBacker,lapBacker,hurtBlur,blackness,warn,lifeFull,lifeEmpty,boostFull,boostEmpty,
								ballIcon,powerBacker,powerFiller,xOut,lapReg,playButton,retryButton,menuButton,musicButton,soundButton,exitButton,pauseButton,bigPressButton,smallPressButton;

	public static StillModel city_roadMesh;
	public static Texture city_roadTex;
	public static StillModel city_buildMesh;
	public static Texture city_buildTex;
	public static StillModel city_hillMesh;
	public static Texture city_hillTex;
	public static Texture town_roadTex;
	public static StillModel town_roadMesh;
	public static Texture town_buildTex;
	public static StillModel town_buildMesh;
	public static Texture town_treeTex;
	public static StillModel town_treeMesh;
	public static Texture town_guardTex;
	public static StillModel town_guardMesh;
	public static StillModel ware_road, ware_builda, ware_buildb, ware_fence;
	public static Texture ware_roadTex, ware_buildTex, ware_fenceTex;
	public static StillModel shellMod;
	public static Texture shellTex;
	public static TextureRegion shell;
	public static StillModel bridgeMod;
	public static Texture bridgeTex;
	public static StillModel bridgeTreeMod;
	public static Texture bridgeTreeTex;
	public static StillModel boulderMod;
	public static Texture boulderTex;
	public static StillModel smasherMod;
	public static Texture smasherTex;
	//coins & hoops
	public static Texture coinTex;
	public static StillModel coinMesh;
	public static Texture hoopTex;
	public static StillModel hoopMesh;
	public static Texture coinTexa;
	public static TextureRegion coina;
	//ramp
	public static Texture jumpTex;
	public static StillModel jumpMod;
	public static StillModel itemBox;
	public static Texture itemBox1, itemBox2;
	public static Texture itemBoxTex;
	public static TextureRegion itemBoxActive,itemBoxDead;
	//SOUNDS
	public static Sound engineSound, engineSound2, explosionSound, boopSound,lightningSound,flameSound,jumpSound,trickSound,coinSound,landSound,boostPunchSound,hornSound,boulderSound,shootSound,archSound,
						electrocuteSound,hoopSound, buttonSound,grindSound,itemBoxSound,itemShuffleSound,warnSound,coinExpSound, minigunSound, squishSound;
	
	//weapons
	public static StillModel gunMod;
	public static Texture gunTex;
	public static TextureRegion bullet;
	public static Texture bulletTex;
	/**
	 * Each sound is created from an OGG file. Several declared Sound fields, such as engineSound2,
	 * minigunSound and lightningSound's neighbours not listed here, are not assigned by any phase
	 * and stay null, so dispose passes over them.
	 */
	private static void loadPhase9(){
		engineSound = Gdx.audio.newSound(Gdx.files.internal("sounds/carloop.ogg"));
		explosionSound = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion.ogg"));
		boopSound = Gdx.audio.newSound(Gdx.files.internal("sounds/boop.ogg"));
		lightningSound = Gdx.audio.newSound(Gdx.files.internal("sounds/lightning2.ogg"));
		flameSound = Gdx.audio.newSound(Gdx.files.internal("sounds/flame.ogg"));
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/jump1.ogg"));
		trickSound =  Gdx.audio.newSound(Gdx.files.internal("sounds/trick.ogg"));
		landSound =  Gdx.audio.newSound(Gdx.files.internal("sounds/land.ogg"));
		coinSound =  Gdx.audio.newSound(Gdx.files.internal("sounds/coin1.ogg"));
		warnSound =  Gdx.audio.newSound(Gdx.files.internal("sounds/warn.ogg"));
		coinExpSound =  Gdx.audio.newSound(Gdx.files.internal("sounds/coinexp.ogg"));
		hoopSound =  Gdx.audio.newSound(Gdx.files.internal("sounds/hoop1.ogg"));
		buttonSound = Gdx.audio.newSound(Gdx.files.internal("sounds/button1.ogg"));
		grindSound = Gdx.audio.newSound(Gdx.files.internal("sounds/crunch_loop1.ogg"));
		itemBoxSound = Gdx.audio.newSound(Gdx.files.internal("sounds/powerup_box1.ogg"));
		itemShuffleSound = Gdx.audio.newSound(Gdx.files.internal("sounds/powerup_shuffle.ogg"));
		shootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot1.ogg"));
		hornSound = Gdx.audio.newSound(Gdx.files.internal("sounds/car_horn.ogg"));
		boulderSound = Gdx.audio.newSound(Gdx.files.internal("sounds/boulder_crush.ogg"));
		archSound = Gdx.audio.newSound(Gdx.files.internal("sounds/archloop.ogg"));
		electrocuteSound = Gdx.audio.newSound(Gdx.files.internal("sounds/electrocute.ogg"));
		squishSound = Gdx.audio.newSound(Gdx.files.internal("sounds/squish.ogg"));
		boostPunchSound = Gdx.audio.newSound(Gdx.files.internal("sounds/boost_punch.ogg"));

	}//**************************************************************************//
	public static TextureRegion ghost, invin, magnet;
	public static Animation smokeSprite;

	public static Animation titleFlash,titleSpin;
	public static TextureRegion title;
	public static Texture titleTex;
	
	/**
	 * Releases music through MusicHandler, then every texture, model, font and sound held here,
	 * alone or in an array, and clears its field or slot, so a later dispose, even one before its
	 * phase has run again, does not release it twice. Then it rewinds the phase counter so that
	 * loading can run again from the start.
	 */
	public static void dispose(){
		MusicHandler.dispose();
		// getDeclaredFields also returns the private and package-private fields. Reading them from
		// code inside Assets needs no setAccessible.
		for (Field f : Assets.class.getDeclaredFields()) {
			// Skips instance fields such as lod, because f.get(null) on an instance field would
			// throw NullPointerException.
			if (!Modifier.isStatic(f.getModifiers())) continue;
			try {
				// A primitive such as loadPhase comes back boxed, as an Integer. That is neither
				// Disposable nor an array, so it is left alone.
				Object v = f.get(null);
				// Catches the single textures, models, sounds and font. TextureRegion and
				// Animation are not Disposable, so those fields keep pointing at regions of
				// textures released here, until their phase runs again and rebuilds them.
				if (v instanceof Disposable) {
					((Disposable) v).dispose();
					// Clearing the field is what stops a second dispose from releasing the same
					// object again. A static final field added later would make this set fail with
					// IllegalAccessException.
					f.set(null, null);
				} else if (v instanceof Object[]) {
					Object[] slots = (Object[]) v;
					for (int i = 0; i < slots.length; i++)
						if (slots[i] instanceof Disposable) {
							((Disposable) slots[i]).dispose();
							// Only the slot is cleared and the array itself is kept, which is why
							// bikeMods keeps its length of 5 for the next load.
							slots[i] = null;
						}
				}
			} catch (IllegalAccessException e) {
				// Wrapped as unchecked, so dispose needs no throws clause and any access failure
				// stops the walk.
				throw new RuntimeException(e);
			}
		}
		// Rewinds the counter so the next load call starts again at loadPhase1.
		loadPhase = 0;
	}
	

	
}
