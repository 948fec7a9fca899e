/*
 * Reads game data as byte arrays, lengths or streams from app resources, assets and disk files,
 * using the Resources and AssetManager taken from GameRenderer.context by init, which must run
 * first. A path is first mapped to a drawable resource named "res_" plus its lowercased base name,
 * keeping the same directory prefix. If no such resource exists, the path is opened as an asset,
 * and the full-read and length methods then fall back to a plain file. The integer overloads open
 * raw resources by id; the sound ones add the index to a fixed base id. The shared stream field
 * holds an open stream only during a single call.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

class GLResLoader {
	private static Resources resources;
	private static AssetManager assets;
	private static InputStream stream;
	/**
	 * Shared 1 MiB array that getResourceFull returns for disk files of exactly that size.
	 */
	private static byte[] buffer = new byte[1048576];

	public static void destroy() {
		resources = null;
		assets = null;
		stream = null;
	}

	/**
	 * Uses the given context's resources, not the ones stored by init. The length comes from
	 * available(), and the data is taken in a single read; any failure returns null.
	 */
	public static byte[] getRawResource(int resId, Context context) {
		byte[] data;
		try {
			stream = context.getResources().openRawResource(resId);
			int available = stream.available();
			data = new byte[available];
			stream.read(data, 0, available);
			stream.close();
			stream = null;
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * Returns length bytes starting at offset. A resource that exists but cannot be opened returns
	 * null without trying the assets. The asset path is tried only when no resource matches.
	 */
	private static byte[] getResourceBytes(String path, int offset, int length) {
		if (path.startsWith(".//")) {
			path = path.substring(3);
		} else if (path.startsWith("./")) {
			path = path.substring(2);
		}

		path = path.trim();
		// A path with no slash keeps its whole name and gets an empty prefix.
		String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
		int dot = name.indexOf('.');
		if (dot != -1) {
			name = name.substring(0, dot);
		}

		// For example, "./data/Map.v2.bin" becomes the path "data/Map.v2.bin", the base name "map"
		// (cut at the first dot), and the resource name "data/res_map".
		name = path.substring(0, path.lastIndexOf('/') + 1) + "res_" + name;
		int resId = resources.getIdentifier(name, "drawable", GameRenderer.context.getPackageName());
		stream = null;
		byte[] data;
		if (resId != 0) {
			try {
				stream = resources.openRawResource(resId);
				if (stream != null) {
					data = new byte[length];
					stream.skip(offset);
					stream.read(data, 0, length);
					stream.close();
					stream = null;
					return data;
				}
			} catch (Exception e) {
				return null;
			}
		}

		// The asset is opened by its cleaned path, not by the res_ name.
		try {
			stream = assets.open(path, AssetManager.ACCESS_RANDOM);
			data = new byte[length];
			if (offset > 0) {
				stream.skip(offset);
			}

			stream.read(data, 0, length);
			stream.close();
			stream = null;
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same as getRawResource, but through the resources stored by init.
	 */
	public static byte[] getResourceFull(int resId) {
		byte[] data;
		try {
			stream = resources.openRawResource(resId);
			int available = stream.available();
			data = new byte[available];
			stream.read(data, 0, available);
			stream.close();
			stream = null;
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * Tries the resource, then the asset, then a file at the same path. It returns null only when
	 * all of them fail, or when the resource exists but fails to open.
	 */
	public static byte[] getResourceFull(String path) {
		if (path.startsWith(".//")) {
			path = path.substring(3);
		} else if (path.startsWith("./")) {
			path = path.substring(2);
		}

		path = path.trim();
		String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
		int dot = name.indexOf('.');
		if (dot != -1) {
			name = name.substring(0, dot);
		}

		name = path.substring(0, path.lastIndexOf('/') + 1) + "res_" + name;
		int resId = resources.getIdentifier(name, "drawable", GameRenderer.context.getPackageName());
		stream = null;
		byte[] data;
		if (resId != 0) {
			try {
				stream = resources.openRawResource(resId);
				if (stream != null) {
					int available = stream.available();
					data = new byte[available];
					stream.read(data, 0, available);
					stream.close();
					stream = null;
					return data;
				}
			} catch (Exception e) {
				return null;
			}
		}

		try {
			stream = assets.open(path, AssetManager.ACCESS_RANDOM);
			int available = stream.available();
			data = new byte[available];
			stream.read(data, 0, available);
			stream.close();
			stream = null;
		} catch (Exception e) {
			// The file path is the cleaned path, so a leading "./" has already been removed.
			File file = new File(path);
			if (file.exists()) {
				try {
					FileInputStream fileStream = new FileInputStream(file);
					int available = fileStream.available();
					// A file of exactly the buffer's size reuses the shared buffer
					if (available != 1048576) {
						data = new byte[available];
					} else {
						data = buffer;
					}

					fileStream.read(data, 0, available);
					fileStream.close();
				} catch (Exception e1) {
					data = null;
				}
			} else {
				data = null;
			}
		}

		return data;
	}

	/**
	 * Follows the same lookup order as getResourceFull(String) but returns only available(). It
	 * returns 0 when nothing is found or opening fails.
	 */
	private static int getResourceLength(String path) {
		if (path.startsWith(".//")) {
			path = path.substring(3);
		} else if (path.startsWith("./")) {
			path = path.substring(2);
		}

		path = path.trim();
		String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
		int dot = name.indexOf('.');
		if (dot != -1) {
			name = name.substring(0, dot);
		}

		name = path.substring(0, path.lastIndexOf('/') + 1) + "res_" + name;
		int resId = resources.getIdentifier(name, "drawable", GameRenderer.context.getPackageName());
		stream = null;
		int available;
		if (resId != 0) {
			try {
				stream = resources.openRawResource(resId);
				if (stream != null) {
					available = stream.available();
					stream.close();
					stream = null;
					return available;
				}
			} catch (Exception e) {
				return 0;
			}
		}

		try {
			// Streaming access is enough because only the length is read.
			stream = assets.open(path, AssetManager.ACCESS_STREAMING);
			available = stream.available();
			stream.close();
			stream = null;
		} catch (Exception e) {
			File file = new File(path);
			if (!file.exists()) {
				return 0;
			}

			try {
				FileInputStream fileStream = new FileInputStream(file);
				available = fileStream.available();
				fileStream.close();
			} catch (Exception e1) {
				available = 0;
			}

		}

		return available;
	}

	/**
	 * Length of the raw sound resource at the base id plus the index, or 0 on failure.
	 */
	private static int getResourceLengthSoundRaw(int index) {
		int available;
		try {
			stream = resources.openRawResource(2130968581 + index);
			available = stream.available();
			stream.close();
			stream = null;
		} catch (Exception e) {
			e.printStackTrace();
			available = 0;
		}

		return available;
	}

	private static byte[] getSoundRaw(int index) {
		byte[] data;
		try {
			stream = resources.openRawResource(2130968581 + index);
			data = new byte[stream.available()];
			stream.read(data);
			stream.close();
			stream = null;
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}

		return data;
	}

	/**
	 * Returns the open stream without reading it; the caller must close it, and it is null if
	 * opening failed.
	 */
	public static InputStream getSoundRawIS(int index) {
		InputStream rawStream;
		try {
			rawStream = resources.openRawResource(2130968581 + index);
		} catch (Exception e) {
			e.printStackTrace();
			rawStream = null;
		}

		return rawStream;
	}

	public static String getString(int resId, Context context) {
		String string;
		try {
			string = context.getResources().getString(resId);
		} catch (Exception e) {
			e.printStackTrace();
			string = null;
		}

		return string;
	}

	/**
	 * Must run before any path or id lookup, because those lookups use the stored resources and
	 * assets.
	 */
	static void init() {
		nativeInit();
		resources = GameRenderer.context.getResources();
		assets = GameRenderer.context.getAssets();
		stream = null;
	}

	private static native void nativeInit();
}
