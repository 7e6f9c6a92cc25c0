package com.velritia.panda.common.constant;

/**
 * 应用文件夹，同DodopayDirectory
 */
public class StorageDirectory extends DodopayDirectory {
}
