package model;

/** A row of the app's tables. */
public class FileItem {
}
