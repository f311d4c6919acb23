#!/usr/bin/env python3
"""Copies the libraries' res folders into OUT/NNN and rewrites the copies so that Debian's aapt (v1, API 29) takes them.

usage: fix_res.py RES_DIRS_LIST OUT
- <macro> definitions (AAPT2 only) are dropped and every @macro/x reference is replaced by its value;
- <id name="x"/> becomes <item type="id" name="x"/>;
- an android: attr inside a declare-styleable loses its format (aapt1 says "already defined");
- a <dimen> holding a percentage becomes <item type="dimen" format="fraction">;
- qualifier folders for API levels above 29 are left out (they use @android: names that API 29 lacks);
- android:lStar is taken out of the ColorStateListItem styleable (tools/aapt.sh adds its index back to R);
- every @id/x that a layout references is declared in values/zz_fix_ids.xml (aapt1 fails on forward references).
Prints the copied folders, one a line, in the order given.
"""
import os, re, shutil, sys

MAX_API = 29
API = re.compile(r'-v(\d+)(?:$|-)')


def macros(dirs):
    found = {}
    for d in dirs:
        for sub in os.listdir(d):
            if not sub.startswith('values'):
                continue
            for f in os.listdir(os.path.join(d, sub)):
                text = open(os.path.join(d, sub, f), encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    found[name] = value.strip()
    return found


def fix_values(text, mac):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        body = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?\s*/>',
                      r'<attr name="\2"/>', m.group(0))
        if 'name="ColorStateListItem"' in m.group(0):
            body = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', body)
        return body
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def main():
    dirs = [l.strip() for l in open(sys.argv[1]) if l.strip()]
    out = sys.argv[2]
    shutil.rmtree(out, ignore_errors=True)
    mac = macros(dirs)
    macro_ref = re.compile(r'@macro/([\w.]+)')
    id_ref = re.compile(r'"@id/([\w.]+)"')
    for n, src in enumerate(dirs, 1):
        dst = os.path.join(out, '%03d' % n)
        ids = set()
        for sub in sorted(os.listdir(src)):
            m = API.search(sub)
            if m and int(m.group(1)) > MAX_API:
                continue
            os.makedirs(os.path.join(dst, sub))
            for f in os.listdir(os.path.join(src, sub)):
                path = os.path.join(src, sub, f)
                if not f.endswith('.xml'):
                    shutil.copy(path, os.path.join(dst, sub, f))
                    continue
                text = open(path, encoding='utf-8').read()
                for _ in range(5):
                    text = macro_ref.sub(lambda x: mac.get(x.group(1), x.group(0)), text)
                if sub.startswith('values'):
                    text = fix_values(text, mac)
                else:
                    ids.update(id_ref.findall(text))
                open(os.path.join(dst, sub, f), 'w', encoding='utf-8').write(text)
        if ids:
            os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
            with open(os.path.join(dst, 'values', 'zz_fix_ids.xml'), 'w') as f:
                f.write('<resources>\n' + ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
        print(dst)


main()
