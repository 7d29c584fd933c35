#!/usr/bin/env python3
"""Lists the files of the tree that the start needs, directly or through others.

  python3 build/needs.py [START_FILE ...]

From App, SplashScreenActivity and the lite and pro MainActivity (or the files given), follows each
file's imports, the names it uses from its own package and the names it writes in full (pkg.Name) to
the files that declare them. Prints
one line a file: its part, whether a build/excluded list holds it, and its path.
"""
import os, re, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from parts import part

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = 'src/main/java'
START = ['id/co/alrozo/ui/main/App.kt', 'id/co/alrozo/ui/main/SplashScreenActivity.kt',
         'id/co/alrozo/feature/main/lite/MainActivity.kt', 'id/co/alrozo/feature/main/pro/MainActivity.kt']
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMPORT = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)
DECL = re.compile(r'^(?:[\w@]+\s+)*?(?:class|interface|object|enum|@interface|fun|val|var|typealias)\s+'
                  r'(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', re.M)
WORD = re.compile(r'\b[A-Za-z_]\w*\b')
QUALIFIED = re.compile(r'\b[a-z_]\w*(?:\.[a-z_]\w*)*\.[A-Z]\w*')
COMMENT = re.compile(r'/\*.*?\*/|//[^\n]*', re.S)


def load():
    files, by_name = {}, {}
    for d in (src, 'stubs/java'):
        for dp, _, fn in os.walk(os.path.join(root, d)):
            for f in fn:
                if not f.endswith(('.kt', '.java')):
                    continue
                path = os.path.relpath(os.path.join(dp, f), root)
                text = open(os.path.join(root, path), errors='replace').read()
                m = PKG.search(text)
                pkg = m.group(1) if m else ''
                names = set(DECL.findall(text)) | {os.path.splitext(f)[0]}
                files[path] = (pkg, text)
                for n in names:
                    by_name.setdefault(f'{pkg}.{n}', set()).add(path)
    return files, by_name


def deps(path, files, by_name):
    pkg, text = files[path]
    out = set()
    for imp in IMPORT.findall(text):
        parts = imp.split('.')
        for i in range(len(parts), 0, -1):
            hit = by_name.get('.'.join(parts[:i]))
            if hit:
                out |= hit
                break
    for w in set(WORD.findall(text)):
        out |= by_name.get(f'{pkg}.{w}', set())
    for q in set(QUALIFIED.findall(COMMENT.sub('', text))):
        out |= by_name.get(q, set())
    out.discard(path)
    return out


def main():
    files, by_name = load()
    excluded = set()
    for f in os.listdir(os.path.join(root, 'build', 'excluded')):
        excluded |= {l.strip() for l in open(os.path.join(root, 'build', 'excluded', f)) if l.strip()}
    todo = [os.path.join(src, s) for s in (sys.argv[1:] or START)]
    seen = set()
    while todo:
        p = todo.pop()
        if p in seen or p not in files:
            continue
        seen.add(p)
        todo.extend(deps(p, files, by_name) - seen)
    for p in sorted(seen, key=lambda p: (part(p), p)):
        print(f'{part(p):10} {"out" if p in excluded else "in ":3} {p}')


if __name__ == '__main__':
    main()
