// Stand-in for lib7z's Z7Extractor (lib7z is native code and not served here): extracts a 7z archive
// through Apache Commons Compress (LZMA/LZMA2 through XZ for Java), reporting to an IExtractCallback.
package com.hzy.lib7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Z7Extractor {
    private static final int RESULT_OK = 0;
    private static final int RESULT_ERROR = 1;

    /**
     * Extracts every entry of filePath under outPath, creating folders as needed. Returns
     * RESULT_OK, or RESULT_ERROR after callback.onError.
     */
    public static int extractFile(String filePath, String outPath, IExtractCallback callback) {
        callback.onStart();
        try (SevenZFile archive = SevenZFile.builder().setFile(filePath).get()) {
            File outDir = new File(outPath).getCanonicalFile();
            int fileNum = 0;
            for (SevenZArchiveEntry entry : archive.getEntries()) {
                if (!entry.isDirectory()) {
                    fileNum++;
                }
            }
            callback.onGetFileNum(fileNum);
            byte[] buffer = new byte[64 * 1024];
            SevenZArchiveEntry entry;
            while ((entry = archive.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName()).getCanonicalFile();
                if (!target.toPath().startsWith(outDir.toPath())) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(target);
                    continue;
                }
                mkdirs(target.getParentFile());
                callback.onProgress(entry.getName(), entry.getSize());
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = archive.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            callback.onError(RESULT_ERROR, e.getMessage());
            return RESULT_ERROR;
        }
        callback.onSucceed();
        return RESULT_OK;
    }

    private static void mkdirs(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
    }
}
