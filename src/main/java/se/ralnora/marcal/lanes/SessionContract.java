package se.ralnora.marcal.lanes;

/**
 * Marks the parts whose settings are kept between sessions (MapCatalog, SoundManager). It
 * declares nothing: their load and save methods differ.
 */
public interface SessionContract {
}
