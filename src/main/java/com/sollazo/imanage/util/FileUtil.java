/*
 * Static helpers for the app's file handling. They unpack zip archives line by line into a folder,
 * copy and delete files and directory trees, and create the app's folder on external storage. They
 * also clear the app's cache, database, preference and files directories, format byte counts,
 * resolve a Uri to a file path and read asset text. The methods keep no state between calls apart
 * from the lock used by createDir. copyDirectory, delete and delcacheDir(String) recurse through
 * trees, while the clean* methods all go through deleteFilesByDirectory, which works on one level
 * only.
 */
package com.sollazo.imanage.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {
	
	private static final String TAG = FileUtil.class.getSimpleName();
	
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    
    public static final String IMANAGE_DIR = ROOT_DIR + File.separator + "8thManage005";

	/**
	 * Matches placeholders of the form #{name}: one character from the first class, then any run
	 * of letters, digits, underscores or dots, e.g. #{user.name0}.
	 */
	public final static Pattern EXPRESSION = Pattern.compile("\\#\\{[a-zA-Z|_]{1}[a-zA-Z_.0-9]*\\}");
	
	/**
	 * Monitor used by createDir, so two threads that both see the directory missing run mkdirs one
	 * at a time.
	 */
	private static Integer lockObj = 0;
	
	/**
	 * Copies each entry as text, so every written line ends in "\n" whatever terminator it had.
	 * When both ctx and handler are given, each line passes through handler before it is written.
	 */
	public static void unzipFolder(String source, String folderpath, Context ctx, I18nMessgaeHandler handler) throws Exception {  
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(source));
		try {
		   ZipEntry zipEntry = null;  
		   String szName = "";  
		  
		   while((zipEntry =inZip.getNextEntry()) != null) {  
		       szName = zipEntry.getName();  
		       Log.d(TAG, folderpath+File.separator+szName);
		       if (zipEntry.isDirectory()) {  
		           szName = szName.substring(0, szName.length()-1);
		           File folder = entryFile(folderpath, szName); 
		           folder.mkdirs();  
		       } else {  
		    	   
		           // Reading from inZip stops at the end of the current entry, so this reader sees
		           // only this entry's bytes and the loop can move on with getNextEntry.
		           BufferedReader br = new BufferedReader(new InputStreamReader(inZip));
		           File fileout = entryFile(folderpath, szName);
		           fileout.getParentFile().mkdirs();
		           fileout.createNewFile();
		           BufferedWriter fos = new BufferedWriter(new FileWriter(fileout));
		           try {
		           String line;
		           while((line = br.readLine()) != null) {
			           if (ctx != null && handler != null) {
			        	   fos.write(handler.handleI18nMessgae(line, ctx) + "\n");
						} else {
							fos.write((line == null ? "" : line + "\n"));
						}
		           }

		          
		               fos.flush();
		               fos.close();
		           } finally {
		           if(fos!=null){  
		               try{  
		                   fos.close();  
		               }catch(Exception e){  
		               }  
		           }  
		           }
		       }  
		   }  
		  
		} finally {
		   if(inZip!=null){  
		       try{  
		           inZip.close();  
		       }catch(Exception e){  
		       }  
		   }  
		}
	}

	/**
	 * Compares canonical paths, which resolve ".." and links. With folderpath "/a/b", entry "c/d"
	 * gives "/a/b/c/d" and is accepted, while "../e" gives "/a/e", which neither equals the base
	 * nor starts with "/a/b/", so an IOException is thrown. The trailing separator in prefix stops
	 * a sibling such as "/a/bc" from passing.
	 */
	private static File entryFile(String folderpath, String name) throws IOException {
		String base = new File(folderpath + File.separator).getCanonicalPath();
		File file = new File(folderpath + File.separator + name);
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target directory: " + name);
		}
		return file;
	}

	/**
	 * Copies in 1 KB chunks and creates or overwrites the target; errors while closing are ignored
	 * so they never replace an error from the copy itself.
	 */
	public static void copyFile(String srcFile, String targetFile) throws Exception {
		InputStream is = null;
		OutputStream os = null;
		try {
			Log.d(TAG, "copyFile:"+srcFile+"->"+targetFile);
			is = new FileInputStream(srcFile);
			os = new FileOutputStream(targetFile);
			
			byte[] buffer = new byte[1024];
			int length;
			while((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
				os.flush();
			}
		}finally {
			try {
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
			}catch(Exception e) {
				
			}
		}
	}

	/**
	 * Only the destination folder itself is made with mkdir, so its parent must already exist.
	 * With backSelfDelete, any failure removes desFile and its contents before rethrowing. Because
	 * the flag is passed down, a failure deep in the tree is cleaned up at each level as the
	 * exception rises.
	 */
	public static void copyDirectory(String srcFile, String desFile, boolean backSelfDelete) throws Exception {
		try {
			Log.d(TAG, "copyDirectory:"+srcFile+"->"+desFile);
			File destDir = new File(desFile);
			if (!destDir.exists()) {
				boolean result = destDir.mkdir();
				if (!result) {
					throw new FileNotFoundException("Target directory not exists and create failed.");
				}
			}
			
			File srcDir = new File(srcFile);
			File[] targetFiles = srcDir.listFiles();
			for (int i=0; i<targetFiles.length; i++) {
				if (!targetFiles[i].isDirectory()) {
					copyFile(targetFiles[i].toString(), desFile + File.separator + targetFiles[i].getName());
				}else {
					copyDirectory(targetFiles[i].getPath(), desFile + File.separator + targetFiles[i].getName(), backSelfDelete);
				}
			}
		}catch(Exception e) {
			if (backSelfDelete) {
				delete(desFile, true);
			}
			throw e;
		}
	}

	/**
	 * Deletes everything under desFile recursively; a file that cannot be deleted is only
	 * reported. When delDir is true the folder itself must go, and that delete throws if any child
	 * was left behind.
	 */
	public static void delete(String desFile, boolean delDir) throws Exception {
		File destDir = new File(desFile);
		if (!destDir.exists()) {
			throw new Exception("target directory not exists!");
		}
		
		String[] files = destDir.list();
		for (int i=0; i<files.length; i++) {
			String tempPath = destDir.getPath() + File.separator + files[i];
			File temp = new File(tempPath);
			if (temp.isDirectory()) {
				delete(temp.toString(), true);
			}else {
				if (!temp.delete()) {
					System.out.println("delete failed:" + temp );
				}
			}
		}
		
		if (delDir) {
			if (!destDir.delete()) {
				throw new Exception("delete Failed!");
			}
		}
	}

	/**
	 * Returns null rather than throwing when the file does not exist, so callers must check the
	 * result.
	 */
	public static InputStream open(String src) throws Exception {
		File file = new File(src);
		return open(file);
	}

	public static InputStream open(File file) throws Exception {
		if (file != null && file.exists()) {
			return new FileInputStream(file);
		}
		return null;
	}

    public static boolean ExistSDCard() { 
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {   
            return true;  
        } else { 
        	return false;  
        }
    }  

    /**
     * Free space in whole megabytes: e.g. 262144 available blocks of 4096 bytes make 1073741824
     * bytes, which divided by 1024 twice gives 1024.
     */
    public long getSDFreeSize(){
        File path = Environment.getExternalStorageDirectory();
        StatFs stat  = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return  availableBlocks*blockSize/1024/1024;
    }  
    
    public static boolean creatImanageDir() {
    	return createDir(IMANAGE_DIR);
    }

	/**
	 * Returns false when path names a regular file, and true when the directory already exists;
	 * otherwise it returns what mkdirs reports. The existence test is repeated inside the lock
	 * because another thread may have created the directory meanwhile.
	 */
	public static boolean createDir(String path) {
		File imanageFile = new File(path);
		if (imanageFile == null || imanageFile.isFile()) {
			return false;
		} else if (!imanageFile.exists()) {
			synchronized (lockObj) {
				if (!imanageFile.exists()) {
					return imanageFile.mkdirs();
				} else {
					return true;
				}
			}
		} else {
			return true;
		}
	}

	/**
	 * With create false this only wraps the path; with create true, missing parent folders are
	 * made first, since createNewFile does not create them.
	 */
	public static File createFile(String path, boolean create) throws IOException {
		File file = new File(path);
		if (create && !file.exists()) {
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
		}
		return file;
	}

	/**
	 * Deletes only the direct children of the cache's 8thManage005 folder; a subfolder goes only
	 * if already empty, because File.delete does not remove non-empty directories.
	 */
	public static void delcacheDir(Context ctx){
		File imanageFile = new File(ctx.getCacheDir().getAbsolutePath() + File.separator + "8thManage005");
		if(imanageFile.exists()){
			if(imanageFile.isFile()){
				imanageFile.delete();
			}else if(imanageFile.isDirectory()){
				File files[] = imanageFile.listFiles();
				for(int i=0;i<files.length;i++){
					files[i].delete();
				}
			}
		}
	}

	/**
	 * Walks the whole tree and deletes every file, but leaves the directories themselves in place.
	 */
	public static void delcacheDir(String path){
		File imanageFile = new File(path);
		if(imanageFile.exists()){
			if(imanageFile.isFile()){
				imanageFile.delete();
			}else if(imanageFile.isDirectory()){
				File files[] = imanageFile.listFiles();
				for(int i=0;i<files.length;i++){
					delcacheDir(files[i].getAbsolutePath());
				}
			}
		}
	}

	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	public static void cleanDatabases(Context context) {
		deleteFilesByDirectory(new File("/data/data/"
				+ context.getPackageName() + "/databases"));
	}

	public static void cleanSharedPreference(Context context) {
		deleteFilesByDirectory(new File("/data/data/"
				+ context.getPackageName() + "/shared_prefs"));
	}

	public static void cleanDatabaseByName(Context context, String dbName) {
		context.deleteDatabase(dbName);
	}

	public static void cleanFiles(Context context) {
		deleteFilesByDirectory(context.getFilesDir());
	}

	public static void cleanExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}

	public static void cleanCustomCache(String filePath) {
		deleteFilesByDirectory(new File(filePath));
	}

	/**
	 * Clears the five locations in turn; each step removes top-level entries only, so non-empty
	 * nested folders survive.
	 */
	public static void cleanApplicationData(Context context) {
		cleanInternalCache(context);
		cleanExternalCache(context);
		cleanDatabases(context);
		cleanSharedPreference(context);
		cleanFiles(context);
	}

	/**
	 * Ignores each delete's result and does nothing when directory is null, missing or a plain
	 * file.
	 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}

	public static void deleteFile(File file) {
		if (file != null && file.exists() && file.isFile()) {
			file.delete();
		}
	}
	
	public static String[] FormetFileSize(String path) {
		File file = new File(path);
		return FormetFileSize(file);
	}

	public static String[] FormetFileSize(File file) {
		if (file != null && file.exists() && file.isFile()) {
			return FormetFileSize(file.length());
		}
		// A missing path, a folder or null gives two empty strings instead of an error.
		return new String[]{"", ""};
	}

	/**
	 * Picks the largest unit the size reaches in powers of 1024 and formats with at most two
	 * decimals. For example, 1536 gives {"1.5", "K"} and 500 gives {"500", "B"}; result[0] is the
	 * number and result[1] the unit.
	 */
	public static String[] FormetFileSize(long fileSize) {
		DecimalFormat df = new DecimalFormat("#.##");
		String[] result = new String[2];
		String unit = null;
		if (fileSize < 1024) {
			unit = "B";
			result[0] = df.format((double) fileSize);
		} else if (fileSize < 1048576) {
			unit = "K";
			result[0] = df.format((double) fileSize / 1024);
		} else if (fileSize < 1073741824) {
			unit = "M";
			result[0] = df.format((double) fileSize / 1048576);
		} else {
			unit = "G";
			result[0] = df.format((double) fileSize / 1073741824);
		}
		result[1] = unit;
		return result;
	}

	/**
	 * For content Uris the path is read from the DATA column of the first row, and any failure in
	 * the query falls through to the final null. File Uris return their path part, and other
	 * schemes give null.
	 */
	public static String getPath(final Context context, final Uri uri) {
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			final String[] projection = { MediaStore.Files.FileColumns.DATA };
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, projection,
						null, null, null);
				final int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}
	
	/**
	 * Called by unzipFolder once per line of each extracted file; the returned text is written in
	 * place of that line.
	 */
	public interface I18nMessgaeHandler {
		public String handleI18nMessgae(String line, Context ctx);
	}
	
	/**
	 * Returns "" when either id is empty; e.g. project "P1" and deliverable "D2" give
	 * "audit_trail_P1_D2".
	 */
	public static String getFileNameForDeliverableStyle(String projectId, String deliverableId) {
		if (StringUtil.isEmpty(deliverableId) || StringUtil.isEmpty(projectId)) {
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("audit_trail_");
		sb.append(projectId);
		sb.append("_");
		sb.append(deliverableId);
		return sb.toString();
	}

	/**
	 * Reads an asset as UTF-8 and joins its lines with no separator. An IOException is printed and
	 * the text read so far is returned, so a missing asset gives "". Returns null only for a null
	 * context.
	 */
	public static synchronized String getAssetString(String name, Context context) {
		if (context == null) {
			return null;
		}
		AssetManager assetManager = context.getAssets();
		BufferedReader bf = null;
		StringBuilder value = new StringBuilder();
		try {
			bf = new BufferedReader(new InputStreamReader(
					assetManager.open(name),"utf-8"));
			String line;
			while ((line = bf.readLine()) != null) {
				value.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bf != null) {
				try {
					bf.close();
				} catch (IOException e) {
				}
			}
		}
		return value.toString();
	}


}
