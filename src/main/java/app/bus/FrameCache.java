/*
 * Groups camera frames by the SHA-256 of their YUV bytes so that repeated image content can be
 * counted and listed. recordFrame fills frameIndex, which countFrames, buildDuplicateJson and
 * snapshotCounts then read. The inner ReportLoader and ReportSaver runnables move per-session
 * count maps between the reports field and rpt_file.json in the app files directory.
 * countReportTotals sums those sessions inside the retention window. ReportLoader clears reports,
 * so it has to run before countReportTotals or ReportSaver store the current session.
 */
package app.bus;

import app.image.FrameRateCounter;
import app.liveness.FrameData;
import app.util.ViewFinder;

import android.content.Context;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FrameCache {

	/**
	 * Maps the lowercase hex hash to frame indices in the order they were recorded; each list is
	 * synchronized.
	 */
	public final ConcurrentHashMap<String, List<Integer>> frameIndex;
	/**
	 * Maps a session's start time, as a decimal string, to that session's per-hash frame counts.
	 */
	public final ConcurrentHashMap<String, ConcurrentHashMap<String, Integer>> reports;
	public final FrameRateCounter timingStats;
	public final ExecutorService executor;
	public final long startTime;
	/**
	 * Scratch buffer that recordFrame resets to length 0 on each call.
	 */
	public final StringBuilder hashBuilder;
	/**
	 * Hours a stored session stays relevant; at zero or below, countReportTotals returns (0, 0)
	 * without touching reports.
	 */
	public int retentionHours;

	public FrameCache() {
		this.frameIndex = new ConcurrentHashMap<>();
		this.reports = new ConcurrentHashMap<>();
		this.timingStats = new FrameRateCounter();
		this.executor = Executors.newCachedThreadPool();
		this.startTime = System.currentTimeMillis();
		this.hashBuilder = new StringBuilder();
	}

	/**
	 * Flattens frameIndex to hash -> number of frames, the shape that reports and the file store.
	 */
	public final ConcurrentHashMap<String, Integer> snapshotCounts() {
		ConcurrentHashMap<String, Integer> result = new ConcurrentHashMap<>();
		for (Map.Entry<String, List<Integer>> e : frameIndex.entrySet()) {
			result.put(e.getKey(), e.getValue().size());
		}
		return result;
	}

	/**
	 * Emits one array per hash seen more than once; e.g. indices [3, 4, 5, 9] with keepAll false
	 * keep 3, skip 4, keep 5 (last is 3, not 4), keep 9, giving [3, 5, 9]; any error yields an
	 * empty array.
	 */
	public final JSONArray buildDuplicateJson(boolean keepAll) {
		try {
			JSONArray output = new JSONArray();
			for (List<Integer> frames : frameIndex.values()) {
				if (frames.size() <= 1) {
					continue;
				}
				ArrayList<Integer> kept = new ArrayList<>();
				// Starting at -2 lets a first index of 0 pass the test.
				int last = -2;
				for (int frameId : frames) {
					if (keepAll) {
						kept.add(frameId);
					} else if (frameId > last + 1) {
						// drop frames that directly follow the last kept one
						kept.add(frameId);
						last = frameId;
					}
				}
				// A group trimmed down to one frame is not reported.
				if (kept.size() > 1) {
					output.put(new JSONArray(kept));
				}
			}
			return output;
		} catch (Throwable t) {
			return new JSONArray();
		}
	}

	public final void recordFrame(FrameData frame) {
		try {
			long start = System.currentTimeMillis();
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest(frame.getYuvData());

			hashBuilder.setLength(0);
			for (byte b : hash) {
				// Masking with 0xFF and padding single digits gives two hex characters per byte,
				// so the key is always 64 characters.
				String hex = Integer.toHexString(b & 0xFF);
				if (hex.length() == 1) {
					hashBuilder.append('0');
				}
				hashBuilder.append(hex);
			}
			String key = hashBuilder.toString();

			if (!frameIndex.containsKey(key)) {
				frameIndex.put(key, Collections.synchronizedList(new ArrayList<>()));
			}
			frameIndex.get(key).add(frame.index);

			long elapsed = System.currentTimeMillis() - start;
			// Hashing time in milliseconds feeds timingStats; on any error the frame is dropped
			// without a trace.
			timingStats.recordDelay((int) elapsed);
		} catch (Throwable t) {
		}
	}

	public final Pair<Integer, Integer> countReportTotals() {
		if (retentionHours <= 0) {
			return Pair.create(0, 0);
		}
		try {
			// Replaces this session's entry with a fresh snapshot before summing.
			reports.put(String.valueOf(startTime), snapshotCounts());
			int uploaded = 0;
			int duplicate = 0;
			for (Map.Entry<String, ConcurrentHashMap<String, Integer>> group : reports.entrySet()) {
				int groupUploaded = 0;
				int groupDup = 0;
				for (Map.Entry<String, Integer> e : group.getValue().entrySet()) {
					Integer v = e.getValue();
					if (v != null) {
						groupUploaded += v;
						// first counts every frame, second only frames whose hash repeats; e.g.
						// counts {a:1, b:3} give (4, 3).
						if (v > 1) {
							groupDup += v;
						}
					}
				}
				Pair<Integer, Integer> pair = Pair.create(groupUploaded, groupDup);
				uploaded += pair.first;
				duplicate += pair.second;
			}
			return Pair.create(uploaded, duplicate);
		} catch (Throwable t) {
			return Pair.create(-1, -1);
		}
	}

	/**
	 * Same totals as countReportTotals, but for the current session only, with (-1, -1) on error.
	 */
	public final Pair<Integer, Integer> countFrames() {
		try {
			int uploaded = 0;
			int duplicate = 0;
			for (List<Integer> frames : frameIndex.values()) {
				uploaded += frames.size();
				if (frames.size() > 1) {
					duplicate += frames.size();
				}
			}
			return Pair.create(uploaded, duplicate);
		} catch (Throwable t) {
			return Pair.create(-1, -1);
		}
	}

	public final class ReportLoader implements Runnable {

		public final void run() {
			try {
				// Cleared first, so a missing context or file leaves no sessions at all.
				reports.clear();
				Context ctx = ViewFinder.appContext;
				if (ctx == null) {
					return;
				}

				File reportFile = new File(ctx.getFilesDir(), "rpt_file.json");
				if (!reportFile.exists()) {
					return;
				}

				StringBuilder sb = new StringBuilder();
				try (BufferedReader reader = new BufferedReader(new FileReader(reportFile))) {
					String line;
					while ((line = reader.readLine()) != null) {
						sb.append(line).append("\n");
					}
				} catch (IOException ignored) {
				}

				JSONObject root = new JSONObject(sb.toString());
				Iterator<String> keys = root.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					// A non-numeric key throws and ends loading, keeping the sessions already
					// added; e.g. retentionHours 24 gives a window of 86,400,000 ms.
					long timestamp = Long.parseLong(key);
					// skip reports older than the retention window
					if (System.currentTimeMillis() - timestamp > retentionHours * 60L * 60L * 1000L) {
						continue;
					}
					JSONObject inner = root.getJSONObject(key);
					ConcurrentHashMap<String, Integer> entries = new ConcurrentHashMap<>();
					Iterator<String> innerKeys = inner.keys();
					while (innerKeys.hasNext()) {
						String fileKey = innerKeys.next();
						entries.put(fileKey, inner.getInt(fileKey));
					}
					reports.put(key, entries);
				}
			} catch (Throwable t) {
			}
		}
	}

	public final class ReportSaver implements Runnable {

		public final void run() {
			try {
				String current = String.valueOf(startTime);
				// A snapshot already stored by countReportTotals is kept, not refreshed.
				if (!reports.containsKey(current)) {
					reports.put(current, snapshotCounts());
				}

				JSONObject output = new JSONObject(reports);
				// With a null appContext the exception is swallowed and nothing is written;
				// otherwise the file is overwritten with every session.
				File file = new File(ViewFinder.appContext.getFilesDir(), "rpt_file.json");
				try (Writer writer = new FileWriter(file)) {
					writer.write(output.toString());
				} catch (IOException ignored) {
				}
			} catch (Throwable t) {
			}
		}
	}
}
