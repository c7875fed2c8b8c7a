package pl.ixranix.tezaurus.banki_komercyjne;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.collect.Sets;

import java.util.Collection;

/**
 * Fields marked Podstawowy appear in both views, because Rozszerzony extends Podstawowy.
 */
public class Jednostka {

    @JsonView(Widoki.Rozszerzony.class)
    private Bank bank;

    @JsonView(Widoki.Podstawowy.class)
    private String numer;

    @JsonView(Widoki.Podstawowy.class)
    private String nazwa;

    @JsonView(Widoki.Rozszerzony.class)
    private String swift;

    @JsonView(Widoki.Rozszerzony.class)
    private String sepa;

    /**
     * Created up front so the loader can fill in the address fields without first creating an
     * Adres.
     */
    @JsonView(Widoki.Rozszerzony.class)
    private Adres adres = new Adres();

    /**
     * Linked hash sets keep insertion order and drop duplicate entries. The same applies to faks,
     * www and email.
     */
    @JsonView(Widoki.Rozszerzony.class)
    private Collection<String> telefon = Sets.newLinkedHashSet();

    @JsonView(Widoki.Rozszerzony.class)
    private Collection<String> faks = Sets.newLinkedHashSet();

    @JsonView(Widoki.Rozszerzony.class)
    private Collection<String> www = Sets.newLinkedHashSet();

    @JsonView(Widoki.Rozszerzony.class)
    private Collection<String> email = Sets.newLinkedHashSet();

    /**
     * Needs the bank to be set, or getBank() throws a NullPointerException. Example: bank "1020"
     * with unit "0003" gives "/banki-komercyjne/banki/1020/jednostki/0003".
     */
    @JsonProperty
    public String getHref() {
        return String.format("/banki-komercyjne/banki/%s/jednostki/%s", getBank().getNumer(), getNumer());
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public String getNumer() {
        return numer;
    }

    public void setNumer(String numer) {
        this.numer = numer;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public String getSwift() {
        return swift;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    public String getSepa() {
        return sepa;
    }

    public void setSepa(String sepa) {
        this.sepa = sepa;
    }

    public Adres getAdres() {
        return adres;
    }

    public void setAdres(Adres adres) {
        this.adres = adres;
    }

    public Collection<String> getTelefon() {
        return telefon;
    }

    public void setTelefon(Collection<String> telefon) {
        this.telefon = telefon;
    }

    public Collection<String> getFaks() {
        return faks;
    }

    public void setFaks(Collection<String> faks) {
        this.faks = faks;
    }

    public Collection<String> getWww() {
        return www;
    }

    public void setWww(Collection<String> www) {
        this.www = www;
    }

    public Collection<String> getEmail() {
        return email;
    }

    public void setEmail(Collection<String> email) {
        this.email = email;
    }
}
