package TRom;

/**
 * The account of a request. It has the fields and tags of TRom.paceconcat.RomAccountInfo, whose
 * reading, writing and comparing it takes over.
 */
public class RomAccountInfo extends TRom.paceconcat.RomAccountInfo {
}
