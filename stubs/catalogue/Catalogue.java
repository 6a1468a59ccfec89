// Stands in for the online catalogue's data: a few generated tone songs with their metadata, artwork and remote-config entries.
package catalogue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Catalogue {
    public static final int SAMPLE_RATE = 8000;

    public static final class Entry {
        public final String id;
        public final String title;
        public final String artist;
        public final long views;
        final int toneHz;
        final int seconds;
        final int colour;

        Entry(String id, String title, String artist, long views, int toneHz, int seconds, int colour) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.views = views;
            this.toneHz = toneHz;
            this.seconds = seconds;
            this.colour = colour;
        }

        public long durationMs() {
            return seconds * 1000L;
        }

        String text() {
            return (title + " " + artist).toLowerCase(Locale.ROOT);
        }
    }

    public static final List<Entry> SONGS = List.of(
            new Entry("tn01love001", "Love Song", "Blue Tones", 9100, 440, 2, 0xC62828),
            new Entry("tn02love002", "Love Story", "Night Echo", 12000, 494, 3, 0x1565C0),
            new Entry("tn03rain003", "Summer Rain", "Blue Tones", 5000, 523, 2, 0x2E7D32),
            new Entry("tn04city004", "City Lights", "Night Echo", 7700, 587, 2, 0xF9A825),
            new Entry("tn05lake005", "Lake Drive", "Quiet Field", 3000, 659, 2, 0x6A1B9A));

    public static final Map<String, String> CONFIG = Map.ofEntries(
            Map.entry("version_code", "34"),
            Map.entry("force_update_app", "34"),
            Map.entry("hour_show_notification", "8-20"),
            Map.entry("key_rate_of_item", "5"),
            Map.entry("active_active_online_34", "true"),
            Map.entry("active_top_chart_34", "1"),
            Map.entry("active_applovin", "false"),
            Map.entry("interval_app_lovin", "300000"),
            Map.entry("reward_app_lovin", "300000"),
            Map.entry("interval_reward_ad_min", "5"),
            Map.entry("interval_inter_ad_sec", "60"));

    private Catalogue() {
    }

    public static Entry find(String id) {
        for (Entry song : SONGS) {
            if (song.id.equals(id)) {
                return song;
            }
        }
        return null;
    }

    public static List<Entry> search(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Entry> found = new ArrayList<>();
        for (Entry song : SONGS) {
            boolean all = true;
            for (String word : words) {
                all &= song.text().contains(word);
            }
            if (all) {
                found.add(song);
            }
        }
        return found;
    }

    public static List<Entry> trending() {
        List<Entry> chart = new ArrayList<>(SONGS);
        chart.sort(Comparator.comparingLong((Entry song) -> song.views).reversed());
        return chart;
    }

    public static List<Entry> related(Entry of) {
        List<Entry> related = new ArrayList<>();
        for (Entry song : trending()) {
            if (song != of) {
                related.add(song);
            }
        }
        related.sort(Comparator.comparing((Entry song) -> !song.artist.equals(of.artist)));
        return related;
    }

    public static List<String> suggestions(String query) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        Set<String> found = new LinkedHashSet<>();
        for (Entry song : trending()) {
            for (String text : new String[]{song.title, song.artist}) {
                String lower = text.toLowerCase(Locale.ROOT);
                if (!q.isEmpty() && lower.contains(q)) {
                    found.add(lower);
                }
            }
        }
        return new ArrayList<>(found);
    }

    public static Map<String, Object> describe(Entry song, String baseUrl) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", song.id);
        item.put("title", song.title);
        item.put("channelTitle", song.artist);
        item.put("thumbnail", baseUrl + "/img/" + song.id + ".png");
        item.put("duration", song.durationMs());
        return item;
    }

    public static byte[] wav(Entry song) {
        int samples = SAMPLE_RATE * song.seconds;
        ByteBuffer out = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2);
        out.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        out.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        out.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            out.putShort((short) (8000 * Math.sin(2 * Math.PI * song.toneHz * i / SAMPLE_RATE)));
        }
        return out.array();
    }

    public static byte[] png(Entry song) {
        int size = 16;
        byte[] rows = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            rows[p++] = 0;
            for (int x = 0; x < size; x++) {
                rows[p++] = (byte) (song.colour >> 16);
                rows[p++] = (byte) (song.colour >> 8);
                rows[p++] = (byte) song.colour;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buffer = new byte[rows.length + 64];
        byte[] packed = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", packed);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
