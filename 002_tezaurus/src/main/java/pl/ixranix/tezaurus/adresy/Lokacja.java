/*
 * Node of a parent-linked tree of named places, identified by a symbol. Each node also carries a
 * mutable pna and numer that loaders fill in after construction. The parent is mutable too, so
 * nodes can be created first and linked later. Paths, ancestors and depth are recomputed by
 * walking parent links on every call.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

public class Lokacja {

    /**
     * Not final, because TERYT.wczytaj creates every node without a parent and links them in a
     * second pass.
     */
    private Lokacja rodzic;

    private final String symbol;

    private final String nazwa;

    private final String atrybut;

    /**
     * Set by PNA.wczytaj. It holds either a single code shared by all rows seen below this node,
     * or "*" once two different codes have met.
     */
    private String pna;

    private String numer;

    public Lokacja(Lokacja rodzic, String symbol, String nazwa, String atrybut) {
        this.rodzic = rodzic;
        this.symbol = symbol;
        this.nazwa = nazwa;
        this.atrybut = atrybut;
    }

    public Lokacja getRodzic() {
        return rodzic;
    }

    public void setRodzic(Lokacja rodzic) {
        this.rodzic = rodzic;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getNazwa() {
        return nazwa;
    }

    public String getAtrybut() {
        return atrybut;
    }

    public String getPna() {
        return pna;
    }

    public void setPna(String pna) {
        this.pna = pna;
    }

    public String getNumer() {
        return numer;
    }

    public void setNumer(String numer) {
        this.numer = numer;
    }

    // Lokacja bez nazwy to podlokacja utworzona dla kodu pocztowego
    public boolean isWirtualna() {
        if (nazwa == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Nearest parent first, root last. Parent links must be acyclic, or this loop never ends.
     */
    public ImmutableList<Lokacja> getPrzodkowie() {
        ImmutableList.Builder<Lokacja> przodkowie = ImmutableList.builder();
        Lokacja przodek = getRodzic();
        while (przodek != null) {
            przodkowie.add(przodek);
            przodek = przodek.getRodzic();
        }
        return przodkowie.build();
    }

    public ImmutableList<Lokacja> getSciezka() {
        // Root first, this node last, so a root's path has size one.
        return ImmutableList.copyOf(Iterables.concat(Lists.reverse(getPrzodkowie()), ImmutableList.of(this)));
    }

    public int getGlebokosc() {
        // A root therefore has depth 1; each call walks the whole parent chain again.
        return getSciezka().size();
    }

    public int getPoziom() {
        // Always one more than getGlebokosc, so a root is at level 2.
        return getGlebokosc() + 1;
    }

    @Override
    public String toString() {
        // Null attribute and name are skipped. A null symbol still prints as "()" because it is
        // turned into an empty string.
        return Joiner.on(" ").skipNulls().join(getAtrybut(), getNazwa(), "(" + Strings.nullToEmpty(getSymbol()) + ")");
    }

}
