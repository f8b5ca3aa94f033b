package be.galmeren.blackWords;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives BlackWords through the stand-in server, as console lines; the bundled config blocks "idiot" and replaces "lol" by "mdr". */
class BlackWordsTest {
	/**
	 * This reply goes to the sender alone when a message is cancelled; §c is red.
	 */
	static final String CANCEL = "[alice] §cVotre message contient un mot interdit.\n";
	static final String USAGE = "[alice] /blackwords <reload|blacklist|replacelist>\n";

	/**
	 * JUnit gives each test a new empty folder, so each test starts with no config.yml.
	 */
	@TempDir
	File folder;
	Server server;
	/**
	 * Every server in a test shares this buffer; run() resets it so each call returns only its own
	 * output.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Starts the server on the first call, then sends the lines; returns what came back. */
	String run(String... lines) throws Exception {
		if (server == null) {
			// Both lists are reached statically, outside any server, so they are emptied before a
			// new server starts and loads its config.
			BlackList.clear();
			ReplaceList.clear();
			server = new Server(folder, new PrintStream(out, true, UTF_8));
		}
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString(UTF_8);
	}

	static String plain(String text) {
		// Drops each § and the one character after it, so "§9[§bBlackWords§9] §fmot" becomes
		// "[BlackWords] mot".
		return text.replaceAll("§.", "");
	}

	Path config() {
		return folder.toPath().resolve("plugins/BlackWords/config.yml");
	}

	String bundled() throws Exception {
		return new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
	}

	/** Writes the bundled config.yml to disk with each (from, to) pair replaced. */
	void configure(String... fromTo) throws Exception {
		String text = bundled();
		// Pairs apply in order, and each one replaces every occurrence; an odd count throws on the
		// missing partner.
		for (int i = 0; i < fromTo.length; i += 2) {
			text = text.replace(fromTo[i], fromTo[i + 1]);
		}
		Files.createDirectories(config().getParent());
		Files.writeString(config(), text);
	}

	@Test
	void startWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
		run();
		// With no file present, the first start copies the bundled config byte for byte.
		assertEquals(bundled(), Files.readString(config()));
		server = null;
		// Blocks "zut" instead of "idiot" and turns the "lol:mdr" entry into a bare "lol".
		configure("- idiot", "- zut", "lol:mdr", "lol");
		assertEquals(CANCEL, run("join alice", "alice zut alors"));
		// Neither word is touched any more, yet the full stop is still added.
		assertEquals("[alice] <alice> idiot lol.\n", run("alice idiot lol"));
		assertEquals("- zut", Files.readAllLines(config()).get(1));
	}

	@Test
	void blacklistedWordIsCancelledAndSentToModeration() throws Exception {
		// Only the holder of blackwords.receiveMessage gets the moderation copy; bob gets nothing,
		// not even the message.
		assertEquals(CANCEL + "[mod] §9[§bBlackWords§9] §f§9alice: §7t'es un idiot\n",
				run("join alice", "join mod blackwords.receiveMessage", "join bob", "alice t'es un idiot"));
		server = null;
		configure("sendBlackMessagesToModeration: true", "sendBlackMessagesToModeration: false");
		// With moderation off, only the sender hears back, and "idiots" is expected to be
		// cancelled too.
		assertEquals(CANCEL, run("join alice", "join mod blackwords.receiveMessage", "alice idiots"));
	}

	@Test
	void replaceWordsRewriteTheMessageEveryoneReceives() throws Exception {
		// Both players see the rewrite, and no full stop follows the "!".
		assertEquals("[alice] <bob> mdr, mdr!\n[bob] <bob> mdr, mdr!\n", run("join alice", "join bob", "bob lol, lol!"));
	}

	@Test
	void fullStopIsAddedUnlessAnAuthorizedSignEndsTheMessage() throws Exception {
		assertEquals("[alice] <alice> salut.\n[alice] <alice> ça va ?\n", run("join alice", "alice salut", "alice ça va ?"));
		server = null;
		configure("addPunctuationPoint: true", "addPunctuationPoint: false");
		assertEquals("[alice] <alice> salut\n", run("join alice", "alice salut"));
	}

	@Test
	void bypassChatsUntouched() throws Exception {
		// The bypass permission skips every check: no cancel, no replacement and no full stop.
		assertEquals("[vip] <vip> lol idiot\n", run("join vip blackwords.bypass", "vip lol idiot"));
	}

	@Test
	void reloadPutsTheEditedConfigInForce() throws Exception {
		run("join alice blackwords.blackwords", "join mod blackwords.receiveMessage");
		// Blocks "zut", swaps "lol:mdr" for "bof:super" plus a "rien:" entry, recolours the reply
		// from &c to &a, and turns punctuation and moderation off; none of it applies until the
		// reload.
		configure("- idiot", "- zut", "lol:mdr", "bof:super\n- rien:", "&cVotre", "&aTon", "addPunctuationPoint: true", "addPunctuationPoint: false",
				"sendBlackMessagesToModeration: true", "sendBlackMessagesToModeration: false");
		assertEquals("[alice] §9[§bBlackWords§9] §f§9Configuration actualisé.\n", run("alice /blackwords reload"));
		assertEquals("[alice] §aTon message contient un mot interdit.\n", run("alice zut"));
		// Moderation is off, so mod gets the message like any other player, with no full stop.
		assertEquals("[alice] <alice> idiot lol super\n[mod] <alice> idiot lol super\n", run("alice idiot lol bof"));
	}

	@Test
	void blacklistListAddRemove() throws Exception {
		run("join alice blackwords.blackwords");
		assertEquals("[alice] [BlackWords] idiot\n", plain(run("alice /blackwords blacklist list")));
		assertEquals("[alice] [BlackWords] mot 'mot' ajouté avec succes a la liste des mots interdits.\n", plain(run("alice /blackwords blacklist add mot")));
		assertEquals(CANCEL, run("alice un mot"));
		// After two adds and one remove, "mot" is still listed once.
		run("alice /blackwords blacklist add mot", "alice /blackwords blacklist remove mot");
		assertEquals("[alice] [BlackWords] idiot, mot\n", plain(run("alice /blackwords blacklist list")));
		assertEquals("[idiot, mot]", BlackList.getBlackList().toString());
		assertEquals("- mot", Files.readAllLines(config()).get(2));
		assertEquals("replaceWords:", Files.readAllLines(config()).get(3));
		// Removing an absent word gives a reply and then the usage, so the executor returned
		// false.
		assertEquals("[alice] [BlackWords] 'zut' ne fait pas partie de votre blacklist.\n" + plain(USAGE), plain(run("alice /blackwords blacklist remove zut")));
	}

	@Test
	void replacelistListAddRemove() throws Exception {
		run("join alice blackwords.blackwords");
		assertEquals("[alice] [BlackWords] 'lol' -> 'mdr'\n", plain(run("alice /blackwords replacelist list")));
		assertEquals("[alice] [BlackWords] mot 'lol' ajouter avec succes de la liste des mots replacer.\n", plain(run("alice /blackwords replacelist add lol ptdr")));
		assertEquals("[alice] <alice> ptdr.\n", run("alice lol"));
		assertEquals("- lol:ptdr", Files.readAllLines(config()).get(3));
		assertEquals("[alice] [BlackWords] mot 'lol' retirer avec succes de la liste des mots replacer.\n", plain(run("alice /blackwords replacelist remove lol")));
		// The emptied list is saved in flow style, as [].
		assertEquals("replaceWords: []", Files.readAllLines(config()).get(2));
		assertEquals("[alice] <alice> lol.\n", run("alice lol"));
		assertEquals("[alice] [BlackWords] 'lol' ne fait pas partie de votre replaceList.\n" + plain(USAGE), plain(run("alice /blackwords replacelist remove lol")));
	}

	@Test
	void guardsAnswerWithTheirReplyAndTheUsage() throws Exception {
		// The console is refused, and so is bob, who lacks blackwords.blackwords.
		assertEquals("[console] Commande reserver aux joueurs\n[console] /blackwords <reload|blacklist|replacelist>\n", run("/blackwords reload"));
		assertEquals("[bob] §cVous n'avez pas la permission.\n[bob] /blackwords <reload|blacklist|replacelist>\n", run("join bob", "bob /blackwords reload"));
		run("join alice blackwords.blackwords");
		// With too few arguments, each command answers with its expected form in red, then the
		// usage.
		assertEquals("[alice] §c/blackwords <reload|blacklist|replacelist>\n" + USAGE, run("alice /blackwords"));
		assertEquals("[alice] §c/blackwords blacklist add <mot>\n" + USAGE, run("alice /blackwords blacklist add"));
		assertEquals("[alice] §c/blackwords replacelist add <mot> <remplacement>\n" + USAGE, run("alice /blackwords replacelist add lol"));
	}
}
