package com.garvarel.library.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 功能：文本文件读写
 */
public class FileUtils {

    /**
     * 按行读入，行间以换行连接；文件不存在或读取失败为 null
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        // A missing path or a directory gives null, not an empty builder.
        if (!file.isFile()) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException, so
        // the result is null.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A newline goes only between lines, so a trailing newline is dropped and an empty
                // file gives an empty builder.
                if (content.length() > 0) {
                    content.append("\n");
                }
                content.append(line);
            }
            return content;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 覆盖写入，成功为 true
     */
    public static boolean writeFile(String filePath, String content) {
        // false truncates the file. FileWriter uses the platform charset, unlike readFile, which
        // takes one.
        try (FileWriter writer = new FileWriter(filePath, false)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            // A failed write can leave the file truncated or half written.
            return false;
        }
    }
}
