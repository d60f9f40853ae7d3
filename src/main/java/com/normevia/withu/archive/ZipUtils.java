/*
 * Creates zip archives from a file or folder and extracts them with zip4j. compress turns the
 * requested destination into a concrete .zip path through resolveZipPath, which may create parent
 * folders, then sets compression and optional password options before adding content.
 * extractArchive opens and validates an archive, checks every entry path with ensureInsideFolder
 * before anything is written, extracts all of it, and returns the extracted files. The other two
 * methods are shortcuts onto these.
 */
package com.normevia.withu.archive;

import com.evtaza.utils.StringUtils;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ZipUtils {



	/**
	 * An empty name puts the zip beside src, a name ending with the separator is treated as a
	 * folder that receives a zip named after src, and any other name is used as given. For
	 * example, src /data/logs/app.log with an empty name gives /data/logs/app.zip, and src
	 * a.tar.gz with /out/ gives /out/a.tar.zip.
	 */
	private static String resolveZipPath(File src, String destFileName) {
		if (StringUtils.isEmpty(destFileName)) {
            // 使用默认的zip名
			if (src.isDirectory())
				destFileName = src.getParent() + File.separator
						+ src.getName() + ".zip";
			else {// 如果是文件
				// Only the last extension is dropped, and a name without a dot is kept whole, so
				// README becomes README.zip.
				int dotIndex = src.getName().lastIndexOf(".");
				String finalName = dotIndex < 0 ? src.getName()
						: src.getName().substring(0, dotIndex);
				destFileName = src.getParent() + File.separator + finalName
						+ ".zip";
			}
		} else {
            // 确保有预先路径，否则创建
            ensureParentDirs(destFileName);
            // 如果以文件目录的形式
            if (destFileName.endsWith(File.separator)) {
                // 以文件名为压缩包
                int dotIndex = src.getName().lastIndexOf(".");
                // Folder names keep their dots, so a folder v1.2 gives v1.2.zip.
                String name = src.isDirectory() || dotIndex < 0 ? src.getName()
                        : src.getName().substring(0, dotIndex);
                destFileName += name + ".zip";
            }
		}
        return destFileName;
	}


	/**
	 * Returns the path of the written zip, or null when zip4j throws. isRecursive only matters
	 * when filePath is a folder.
	 */
	public static String compress(String filePath, String destFileName,
			boolean isRecursive, String password)
            throws CloneNotSupportedException {

		File src = new File(filePath);
		// 处理最终的文件路径
        destFileName = resolveZipPath(src, destFileName);

		ZipParameters zipParameters = new ZipParameters();

		// 压缩方式
		zipParameters.setCompressionMethod(8);
		// 压缩级别
		zipParameters.setCompressionLevel(5);

		// Encryption is switched on only for a non-blank password, so null, empty or whitespace
		// leaves the archive unencrypted.
		if (!StringUtils.isBlank(password)) {
			// 设置密码
			zipParameters.setEncryptFiles(true);
			zipParameters.setEncryptionMethod(0);
			zipParameters.setPassword(password.toCharArray());
		}

		try {
			ZipFile zipFile = new ZipFile(destFileName);
            if (src.isDirectory()) {
                //如果不是递归，只是压缩一个文件夹目录
                if (!isRecursive) {
                    // Passes the folder's direct children as a list to addFiles instead of walking
                    // the tree with addFolder.
                    File[] files = src.listFiles();
                    ArrayList<File> files2zip = new ArrayList<File>();
                    for (File file : files) {
                        files2zip.add(file);
                    }
                    zipFile.addFiles(files2zip, zipParameters);
                } else {
                    // Adds everything beneath the folder, with the folder's contents at the zip's root.
                    zipParameters.setIncludeRootFolder(false);
                    zipFile.addFolder(src, zipParameters);
                }
            } else {
                // 压缩单个文件
                zipFile.addFile(src, zipParameters);
            }
		} catch (ZipException e) {
			e.printStackTrace();
            // Callers learn of the failure only through this null, because the exception is just
            // printed.
            destFileName = null;
		}
        return destFileName;
	}


    /**
     * 递归创建文件夹
     */
    private static void ensureParentDirs(String dirOrFile) {
        File _file;
        // With a trailing separator the whole string is the folder to create, so /out/ creates
        // /out. Otherwise only the part before the last separator is created, so /out/a.zip
        // creates /out and a bare a.zip creates nothing.
        if (dirOrFile.endsWith(File.separator)) {
            File dired = new File(dirOrFile);
            _file = dired;
        } else {
            int end = dirOrFile
                    .lastIndexOf(File.separator);
            if (end < 0) {
                return;
            }
            String filePath = dirOrFile.substring(0, end);
            File file = new File(filePath);
            _file = file;
        }
        if (!_file.exists()) {
            _file.mkdirs();
        }
    }

	public static File[] extractArchive(File zipFile, String folderToLocate,
			String password) throws ZipException, CloneNotSupportedException {
		ZipFile zip = new ZipFile(zipFile);
		// The charset is set before the headers are read, so entry names decode as UTF-8.
		zip.setFileNameCharset("UTF-8");
        if (!zip.isValidZipFile()) {
            throw new ZipException("压缩文件不合法,可能被损坏.");
        }

		File destData = new File(folderToLocate);
        if (!destData.exists()) {
				destData.mkdir();
			}

        if (zip.isEncrypted()) {
            zip.setPassword(password.toCharArray());
        }

		@SuppressWarnings("unchecked")
		List<FileHeader> list = zip.getFileHeaders();
        // Every entry is checked before extractAll runs, so one entry that resolves outside the
        // folder stops the whole extraction with nothing written.
        for (FileHeader h : list) {
            ensureInsideFolder(destData, h.getFileName());
        }

		zip.extractAll(folderToLocate);

		List<File> extractedFiles = new ArrayList<File>();
        // Folder entries are skipped, so the array lists only files, resolved against the
        // destination folder.
        for (FileHeader h : list) {
            if (!h.isDirectory()) {
                extractedFiles.add(new File(destData, h.getFileName()));
            }
        }

		File[] extractedFilesArray = new File[extractedFiles.size()];
		extractedFiles.toArray(extractedFilesArray);

		return extractedFilesArray;
	}

	private static void ensureInsideFolder(File folder, String entryName)
			throws ZipException {
		try {
			String base = folder.getCanonicalPath();
			// The trailing separator makes the prefix test compare whole path segments. With base
			// /data/out, an entry resolving to /data/out2/x fails, and so does ../x, which
			// canonicalizes to /data/x.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			String target = new File(folder, entryName).getCanonicalPath();
			if (!target.equals(base) && !target.startsWith(prefix)) {
				throw new ZipException("压缩文件条目路径不合法: " + entryName);
			}
		} catch (IOException e) {
			throw new ZipException(e);
		}
	}

	public static File[] extractArchive(String zipFilePath, String password)
			throws ZipException, CloneNotSupportedException {
		File zipFile = new File(zipFilePath);
		// Extracts into the folder that holds the zip file itself.
		return extractArchive(zipFile, zipFile.getParentFile()
				.getAbsolutePath(), password);
	}

	public static String compressDirectory(String dictoryPath, String target)
            throws CloneNotSupportedException {
		// Recursive compression without a password. target follows the same naming rules as
		// compress.
		return compress(dictoryPath, target, true, null);
	}
}
