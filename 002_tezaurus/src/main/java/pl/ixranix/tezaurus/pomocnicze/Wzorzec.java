/*
 * Converts a wildcard mask into an anchored regular expression. * becomes any run of characters, ?
 * becomes any single character, regex metacharacters are escaped and every other character is
 * copied.
 */
package pl.ixranix.tezaurus.pomocnicze;

public class Wzorzec {

    public static String wzorzec(String maska) {
        StringBuilder wzorzec = new StringBuilder();
        wzorzec.append('^');
        for (char znak : maska.toCharArray()) {
            switch (znak) {
            case '*':
                wzorzec.append('.');
                wzorzec.append('*');
                break;
            case '?':
                wzorzec.append('.');
                break;
            case '.': case '^': case '$': case '\\': case '+':
            case '[': case ']': case '(': case ')': case '|': 
            case '{': case '}':
                wzorzec.append('\\');
                wzorzec.append(znak);
                break;
            default:
                wzorzec.append(znak);
            }
        }
        // With both anchors the mask must cover the whole text, e.g. "a.b*" gives ^a\.b.*$.
        wzorzec.append('$');
        return wzorzec.toString();
    }
    
}
