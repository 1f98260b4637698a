/*
 * Defines the fixed catalogue of 34 selectable kits. Each constant carries a display name, a menu
 * icon, a head material and an optional kit item built once by a private factory method while the
 * enum is initialised. The order of the constants matters: the first three are the free kits in
 * getRandom, and Core gives every later kit a premium permission entry. getRandom draws from the
 * whole list or only that free slice, depending on KitHandler and the player's permission.
 */
package de.alnoza;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Gamer.Item;
import de.alnoza.Handler.KitHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public enum Kit {

	
	/**
	 * PvP, Archer and Stomper must stay the first three constants; moving another kit into indexes
	 * 0 to 2 makes it free and drops its config permission entry.
	 */
	KIT_PVP("PvP", new ItemStack(Material.IRON_SWORD), Material.IRON_HELMET, null), 
	KIT_ARCHER("Archer", new ItemStack(Material.BOW), Material.LEATHER_HELMET, archer()), 
	KIT_STOMPER("Stomper",  new ItemStack(Material.IRON_BOOTS), Material.AIR, null),
	/**
	 * The icon uses INK_SACK with damage value 12, and goku() passes the same 12 to Item.
	 */
	KIT_GOKU("Goku", new ItemStack(Material.INK_SACK, 1, (short) 12), Material.GOLD_BLOCK, goku()), 
	KIT_EVE("Eve", new ItemStack(Material.RED_ROSE, 1, (short) 8), Material.AIR, eve()),
	KIT_GLADIATOR("Gladiator", new ItemStack(Material.IRON_FENCE), Material.GLASS, gladi()),
	KIT_ACE("Ace", new ItemStack(Material.BLAZE_POWDER), Material.LEATHER_HELMET, ace()),
	KIT_ENEL("Enel", new ItemStack(Material.IRON_AXE), Material.AIR, enel()),
	KIT_PHANTOM("Phantom", new ItemStack(Material.FEATHER), Material.AIR, phantom()),
	KIT_MONK("Monk", new ItemStack(Material.BLAZE_ROD), Material.AIR, monk()),
	KIT_VIPER("Viper", new ItemStack(Material.SPIDER_EYE), Material.AIR, null),
	KIT_PURGAA("Purgaa", new ItemStack(Material.DEAD_BUSH), Material.AIR, null),
	KIT_DARKMAGE("Darkmage", new ItemStack(Material.COAL), Material.AIR, null),
	KIT_METEOR("Meteor", new ItemStack(Material.ENDER_STONE), Material.ENDER_STONE, meteor()),
	KIT_RYU("Ryu", new ItemStack(Material.REDSTONE), Material.REDSTONE_BLOCK, ryu()),
	KIT_KANGA("Kangaroo", new ItemStack(Material.FIREWORK), Material.AIR, kanga()),
	KIT_GRAPPLER("Grappler", new ItemStack(Material.LEASH), Material.AIR, grappler()),
	KIT_NARUTO("Naruto", new ItemStack(Material.FIREWORK_CHARGE), Material.AIR, naruto()),
	KIT_VACUUM("Vacuum", new ItemStack(Material.ENDER_PEARL), Material.AIR, vacuum()),
	KIT_TWISTER("Twister", new ItemStack(Material.STRING), Material.AIR, twister()),
	KIT_FLASH("Flash", new ItemStack(Material.REDSTONE_TORCH_ON), Material.AIR, flash()),
	KIT_BLINK("Blink", new ItemStack(Material.NETHER_STAR), Material.AIR, blink()),
	KIT_RIDER("Rider", new ItemStack(Material.SADDLE), Material.HAY_BLOCK, rider()),
	KIT_JET("Jet", new ItemStack(Material.MINECART), Material.IRON_BLOCK, jet()),
	KIT_SHINIGAMI("Shinigami", new ItemStack(Material.SKULL_ITEM, 1, (short) 1), Material.COAL_BLOCK, shinigami()),
	KIT_PHOENIX("Phoenix", new ItemStack(Material.FIRE), Material.LEATHER_HELMET, phoenix()),
	KIT_PIKA("Pikachu", new ItemStack(Material.GLOWSTONE_DUST), Material.GLOWSTONE, pika()),
	KIT_ARRAY("Array", new ItemStack(Material.GLOWSTONE), Material.GLOWSTONE, array()),
	KIT_XELO("Xelo", new ItemStack(Material.MUSHROOM_SOUP), Material.REDSTONE_BLOCK, xelo()),
	KIT_THERMO("Thermo", new ItemStack(Material.NETHER_BRICK_ITEM), Material.NETHERRACK, thermo()),
	KIT_KIZARU("Kizaru", new ItemStack(Material.GOLD_HELMET), Material.GOLD_HELMET, kizaru()),
	KIT_QUAKE("Quake", new ItemStack(Material.SHEARS), Material.ENDER_STONE, kizaru()),
	KIT_TANK("Tank", new ItemStack(Material.DIAMOND_CHESTPLATE), Material.BEDROCK, tank()),
	KIT_AIRFORCE("Airforce", new ItemStack(Material.GOLD_BARDING), Material.GLASS, airforce());

	/****************
	 * 
	 * Kit Pattern
	 * 
	 ***************/
	private String name;
	/**
	 * The same ItemStack object is returned by every getIcon call, so a change made by one caller
	 * is seen by all later callers.
	 */
	private ItemStack icon;
	private Material iconHead;
	/**
	 * Null for PvP, Stomper, Viper, Purgaa and Darkmage. It is also null for the kits whose
	 * factory returns null (Kizaru, Quake, Xelo, Pikachu, Tank), so check for null before using
	 * it.
	 */
	private ItemStack kitItem;

	/**
	 * The name also becomes the config key suffix in Core, so KIT_KANGA maps to
	 * Settings.General.Kit.Kangaroo, and renaming a kit changes the key Core writes.
	 */
	Kit(String name, ItemStack icon, Material head, ItemStack kitItem) {
		this.icon = icon;
		this.iconHead = head;
		this.name = name;
		this.kitItem = kitItem;
	}

	public ItemStack getIcon() {
		return icon;
	}
	public Material getHead() {
		return this.iconHead;
	}

	public String getName() {
		return name;
	}

	public ItemStack getKitItem() {
		return this.kitItem;
	}
	/**
	 * Counts all constants (34) and returns them boxed as an Integer.
	 */
	public static Integer getAmount() {
		return VALUES.size();
	}

	/**
	 * Declared after the constants, so it is filled only once all of them exist. The factory
	 * methods run during constant construction, when VALUES, SIZE and RANDOM are still null or 0,
	 * so they must not read these fields.
	 */
	private static final List<Kit> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
	private static final int SIZE = VALUES.size();
	private static final Random RANDOM = new Random();

	/**
	 * Without kit.premium under permission mode, nextInt(3) gives 0, 1 or 2, which means PvP,
	 * Archer or Stomper; otherwise nextInt(SIZE) picks any of the 34 kits. g.getPlayer() is only
	 * called when isPermissionBased() is true.
	 */
	public static Kit getRandom(Gamer g) {
		// players without the premium permission only get one of the first three kits
		if(KitHandler.isPermissionBased() && !g.getPlayer().hasPermission("kit.premium")) {
			return VALUES.get(RANDOM.nextInt(3));
		}
		return VALUES.get(RANDOM.nextInt(SIZE));
	}

	/*******************************
	 * 
	 * Create the KitItem
	 * 
	 *******************************/

	private static ItemStack archer() {
		Item archer = new Item(Material.BOW, 0);
		archer.addEnchantEffect();
		// Knockback level 2 on the bow's arrows, on top of addEnchantEffect.
		archer.addEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
		archer.setName("§f§lPowerful Bow");

		// Runs only once, when KIT_ARCHER is constructed, so every caller of getKitItem shares
		// this stack.
		return archer.get();
	}

	/**
	 * Both KIT_KIZARU and KIT_QUAKE call this method, so both get a null kit item.
	 */
	private static ItemStack kizaru() {
		return null;

	}


	/**
	 * KIT_TANK therefore has no kit item.
	 */
	private static ItemStack tank() {
		return null;

	}


	private static ItemStack array() {
		// A BEACON, although the Array icon and head are GLOWSTONE; icon and kit item are set
		// independently.
		Item array = new Item(Material.BEACON, 0);
		array.setName("§5Array");

		return array.get();
	}

	private static ItemStack airforce() {
		Item airforce = new Item(Material.GOLD_BARDING, 0);
		airforce.setName("§5Airforce");
		airforce.addEnchantEffect();

		return airforce.get();
	}

	private static ItemStack thermo() {
		Item thermo = new Item(Material.NETHER_BRICK_ITEM, 0);
		thermo.setName("§5Fluid Changer");

		thermo.addEnchantEffect();

		return thermo.get();
	}

	private static ItemStack phoenix() {
		Item phoenix = new Item(Material.BLAZE_POWDER, 0);
		phoenix.addEnchantEffect();
		// Adds Power level 1 (ARROW_DAMAGE) to blaze powder.
		phoenix.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
		phoenix.setName("§e§oFire Walk");

		return phoenix.get();
	}

	private static ItemStack xelo() {
	    // KIT_XELO therefore has no kit item.
	    return null;
	}

	private static ItemStack pika() {
		// KIT_PIKA therefore has no kit item.
		return null;
	}

	private static ItemStack jet() {
		Item jet = new Item(Material.MINECART, 0);
		jet.addEnchantEffect();
		jet.setName("§f§lJet Players");
		return jet.get();
	}

	private static ItemStack shinigami() {
		Item shinigami = new Item(Material.BOOK, 0);
		shinigami.addEnchantEffect();
		shinigami.setName("§fDEATH NOTE");
		return shinigami.get();
	}


	private static ItemStack goku() {
		Item goku = new Item(Material.INK_SACK, 12);
		goku.addEnchantEffect();
		goku.setName("§b§lKamehameha");

		return goku.get();
	}

	private static ItemStack eve() {
		// The item is a GHAST_TEAR, while the Eve icon is a RED_ROSE; both use the value 8.
		Item eve = new Item(Material.GHAST_TEAR, 8);
		eve.addEnchantEffect();
		eve.setName("§dEve Heal");
		return eve.get();
	}


	private static ItemStack gladi() {
		Item gladi = new Item(Material.IRON_FENCE, 0);
		gladi.addEnchantEffect();
		gladi.setName("§cStart Shadow Game");
		return gladi.get();
	}
	private static ItemStack ace() {
		// Unlike most items here, Ace gets no addEnchantEffect call.
		Item ace = new Item(Material.FIRE, 0);
		ace.setName("§6§lFire Fist");

		return ace.get();
	}
	private static ItemStack enel() {
		// Enel and Blink both use NETHER_STAR, and their items differ only by display name.
		Item enel = new Item(Material.NETHER_STAR, 0);
		enel.addEnchantEffect();
		enel.setName("§f1 Million Volt");
		return enel.get();
	}
	private static ItemStack phantom() {
		// Phantom, Monk and Meteor items are built without addEnchantEffect.
		Item phantom = new Item(Material.FEATHER, 0);
		phantom.setName("§fFly Feather");
		return phantom.get();
	}
	private static ItemStack monk() {
		Item monk = new Item(Material.BLAZE_ROD, 0);
		monk.setName("§fDisarm Rod");
		return monk.get();
	}
	private static ItemStack meteor() {
		Item meteor = new Item(Material.ENDER_STONE, 0);
		meteor.setName("§6§oMeteor");
		return meteor.get();
	}
	private static ItemStack ryu() {
		Item ryu = new Item(Material.REDSTONE, 0);
		ryu.addEnchantEffect();
		// Has the same "Kamehameha" text as goku(), but uses REDSTONE and a red colour code
		// instead of INK_SACK and aqua.
		ryu.setName("§c§lKamehameha");
		return ryu.get();	
	}
	private static ItemStack kanga() {
		Item kanga = new Item(Material.FIREWORK, 0);
		kanga.addEnchantEffect();
		kanga.setName("§6Double-Jump Rocket");
		return kanga.get();	

	}
	private static ItemStack grappler() {
		Item grappler = new Item(Material.LEASH, 0);
		grappler.addEnchantEffect();
		grappler.setName("§cHook");
		return grappler.get();	
	}
	private static ItemStack naruto() {
		Item naruto = new Item(Material.FIREWORK_CHARGE, 0);
		naruto.addEnchantEffect();
		naruto.setName("§7Rasengan");
		return naruto.get();	
	}
	private static ItemStack vacuum() {
		Item vacuum = new Item(Material.ENDER_PEARL, 0);
		vacuum.addEnchantEffect();
		vacuum.setName("§8Vacuum");
		return vacuum.get();	
	}
	private static ItemStack twister() {
		Item twister = new Item(Material.STRING, 0);
		twister.addEnchantEffect();
		twister.setName("§cTwister");
		return twister.get();	
	}
	private static ItemStack flash() {
		Item flash = new Item(Material.REDSTONE_TORCH_ON, 0);
		flash.addEnchantEffect();
		flash.setName("§fFlash");
		return flash.get();	
	}
	private static ItemStack blink() {
		Item blink = new Item(Material.NETHER_STAR, 0);
		blink.addEnchantEffect();
		// This name has no colour code, unlike most kit items; the same holds for rider().
		blink.setName("Blink");
		return blink.get();	
	}
	private static ItemStack rider() {
		Item rider = new Item(Material.SADDLE, 0);
		rider.addEnchantEffect();
		rider.setName("Spawn Horse");
		return rider.get();
	}

}
