#!/usr/bin/env python3
# Writes src/main/res/values/public.xml: one <public> line for each field of the first commit's
# com/elrenor/mindback/R.java whose resource exists in src/main/res (so aapt gives it the same id).
import re, os, glob, sys
root = sys.argv[1] if len(sys.argv) > 1 else '.'
rjava = open(os.path.join(root, 'src/main/java/com/elrenor/mindback/R.java')).read()
res = os.path.join(root, 'src/main/res')
defined = set()
for f in glob.glob(res + '/*/*'):
    d = os.path.basename(os.path.dirname(f)); t = d.split('-')[0]
    if t == 'values':
        if os.path.basename(f) == 'public.xml': continue
        txt = open(f).read()
        for m in re.finditer(r'<(string|color|dimen|bool|style|item|declare-styleable|integer|array|string-array|plurals|attr)\b([^>]*)>', txt):
            tag, attrs = m.group(1), m.group(2)
            n = re.search(r'name="([^"]+)"', attrs)
            if not n: continue
            if tag == 'item':
                ty = re.search(r'type="([^"]+)"', attrs)
                if not ty: continue
                tag = ty.group(1)
            if tag == 'string-array': tag = 'array'
            defined.add((tag, n.group(1)))
    else:
        defined.add((t, os.path.splitext(os.path.splitext(os.path.basename(f))[0])[0]))
        if t == 'layout':
            for m in re.finditer(r'@\+id/([A-Za-z0-9_]+)', open(f, errors='ignore').read()):
                defined.add(('id', m.group(1)))
out = []
for cm in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', rjava, re.S):
    t = cm.group(1)
    for fm in re.finditer(r'public static int (\w+) = (\d+);', cm.group(2)):
        name, val = fm.group(1), int(fm.group(2))
        if t == 'style':
            cands = [n for (tt, n) in defined if tt == 'style' and n.replace('.', '_') == name]
            if not cands: continue
            name = cands[0]
        elif (t, name) not in defined:
            continue
        out.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, name, val))
open(os.path.join(res, 'values/public.xml'), 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<!-- Pins the ids of com/elrenor/mindback/R.java (written by build/public-ids.py). -->\n<resources>\n' + '\n'.join(out) + '\n</resources>\n')
print(len(out), 'ids pinned')
